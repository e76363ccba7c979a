/*
 * Declares the order history dialog's views for data binding: a close icon, a divider line, tabs
 * and a pager. Concrete bindings pass the found views into the protected constructor, and inflate
 * or bind get the concrete class through the library for the layout id.
 */
package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.obs.player.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of R.layout.dialog_user_order_his (portrait and landscape): the order tabs, their pages and close. */
public abstract class DialogUserOrderHisBinding extends ViewDataBinding {
    @NonNull public final ImageView imgClose;
    @NonNull public final View line;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;

    /**
     * The local field count goes to ViewDataBinding, which sizes its table of observed fields from
     * it.
     */
    protected DialogUserOrderHisBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgClose,
            View line, TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.line = line;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static DialogUserOrderHisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate inflates the layout, attaching it to root only when attachToRoot
        // is true, and returns the binding created for it.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_user_order_his, root, attachToRoot);
    }

    public static DialogUserOrderHisBinding bind(@NonNull View view) {
        return (DialogUserOrderHisBinding) bind(null, view, R.layout.dialog_user_order_his);
    }
}
