/*
 * Holds one history row whose three results are image views num1 to num3, beside the name, time,
 * more text and more icon; each view is found by v.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.user_lottery_his_ks_item: a row of a game's result history (RewardGameModel). */
public class UserLotteryHisKsItemBinding extends ViewOnlyBinding {
    public final TextView name = v(R.id.name), time = v(R.id.time), tvMore = v(R.id.tv_more);
    /**
     * These fields are ImageViews, so callers set drawables on num1 to num3 rather than text.
     */
    public final ImageView moreIco = v(R.id.more_ico), num1 = v(R.id.num1), num2 = v(R.id.num2), num3 = v(R.id.num3);

    public UserLotteryHisKsItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
