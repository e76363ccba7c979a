/*
 * Finds the reward row's icon and text once, in the constructor, and a caller reaches the binding
 * through bind. show is left as ItemModelBinding's empty default, so setting variable 22 changes
 * no view here and the caller fills both views.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding for R.layout.item_global_message_reward: a reward's icon and text (CollectRewardSetup fills them). */
public class ItemGlobalMessageRewardBinding extends ItemModelBinding {
    public final ImageView imgIcon;
    public final TextView tvContent;

    /**
     * bindingComponent is not passed on: ItemModelBinding hands null to its own base.
     */
    public ItemGlobalMessageRewardBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        imgIcon = root.findViewById(R.id.imgIcon);
        tvContent = root.findViewById(R.id.tvContent);
    }

    public static ItemGlobalMessageRewardBinding bind(View view) {
        return (ItemGlobalMessageRewardBinding) bind(null, view, R.layout.item_global_message_reward);
    }
}
