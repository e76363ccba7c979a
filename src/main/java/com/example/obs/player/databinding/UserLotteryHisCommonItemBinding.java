/*
 * Holds one history row's name, time, more text, number text and more icon, each found by v under
 * the root, for the caller to fill.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.user_lottery_his_common_item: a row of a game's result history (RewardGameModel). */
public class UserLotteryHisCommonItemBinding extends ViewOnlyBinding {
    /**
     * These initializers run after super(bindingComponent, root) returns, in declaration order.
     */
    public final TextView name = v(R.id.name), time = v(R.id.time), tvMore = v(R.id.tv_more), tvNum = v(R.id.tvNum);
    public final ImageView moreIco = v(R.id.more_ico);

    public UserLotteryHisCommonItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
