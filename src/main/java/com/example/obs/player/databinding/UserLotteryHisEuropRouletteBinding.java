/*
 * Holds one roulette history row's name, time, more text, single result text num1 and more icon,
 * each found by v, for the caller to fill.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.user_lottery_his_europ_roulette: a row of a game's result history (RewardGameModel). */
public class UserLotteryHisEuropRouletteBinding extends ViewOnlyBinding {
    /**
     * These initializers run after super(bindingComponent, root) returns, in declaration order.
     */
    public final TextView name = v(R.id.name), time = v(R.id.time), tvMore = v(R.id.tv_more), num1 = v(R.id.num1);
    public final ImageView moreIco = v(R.id.more_ico);

    public UserLotteryHisEuropRouletteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
