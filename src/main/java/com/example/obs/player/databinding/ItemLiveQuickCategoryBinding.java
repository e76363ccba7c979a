/*
 * Wraps one quick condition chip's icon and name views. It is created either by inflating the
 * layout, with or without a parent, or by binding a view already inflated; the caller decides
 * which of the two views to fill, as nothing is bound here.
 */
package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.example.obs.player.R;

/** Binding of R.layout.item_live_quick_category: a condition chip (icon or name). */
public class ItemLiveQuickCategoryBinding extends ViewOnlyBinding {
    @NonNull public final ImageView ivQuickIcon;
    @NonNull public final TextView tvQuickName;

    /**
     * Both views are looked up once under root after the base constructor returns.
     */
    public ItemLiveQuickCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        ivQuickIcon = root.findViewById(R.id.ivQuickIcon);
        tvQuickName = root.findViewById(R.id.tvQuickName);
    }

    @NonNull
    public static ItemLiveQuickCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root stays unattached and gets no layout params from a container, so
        // whoever adds it later supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveQuickCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root is added to parent; with false it only takes parent's
        // layout params.
        return DataBindingUtil.inflate(inflater, R.layout.item_live_quick_category, parent, attachToParent);
    }

    public static ItemLiveQuickCategoryBinding bind(@NonNull View view) {
        // Casts what the base bind returns for this layout id, so the view must come from
        // item_live_quick_category for the cast to hold.
        return (ItemLiveQuickCategoryBinding) bind(null, view, R.layout.item_live_quick_category);
    }
}
