/*
 * Keeps direct references to one filter section's title, icon and FlexboxLayout of options, looked
 * up once when the binding is built. Callers create it through inflate and add the option views to
 * flexOptions themselves, since nothing is bound.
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
import com.google.android.flexbox.FlexboxLayout;

/** Binding of R.layout.item_live_filter_section: one condition type of the live filter, its title, icon and chips. */
public class ItemLiveFilterSectionBinding extends ViewOnlyBinding {
    @NonNull public final TextView tvSectionTitle;
    @NonNull public final ImageView ivSectionIcon;
    @NonNull public final FlexboxLayout flexOptions;

    /**
     * The lookups run after the base constructor; each id is searched under root, and findViewById
     * also checks root itself.
     */
    public ItemLiveFilterSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        tvSectionTitle = root.findViewById(R.id.tvSectionTitle);
        ivSectionIcon = root.findViewById(R.id.ivSectionIcon);
        flexOptions = root.findViewById(R.id.flexOptions);
    }

    @NonNull
    public static ItemLiveFilterSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil inflates the layout and returns its binding; a non-null parent supplies
        // layout params to the root, and attachToParent true also adds the root to parent.
        return DataBindingUtil.inflate(inflater, R.layout.item_live_filter_section, parent, attachToParent);
    }
}
