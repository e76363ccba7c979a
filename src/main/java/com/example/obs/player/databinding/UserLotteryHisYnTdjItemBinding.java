/*
 * Exposes one history row with six number text views, plus its name, time, more label and more
 * icon. All of them are resolved by id once, as the binding is built.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.user_lottery_his_yn_tdj_item: a row of a game's result history (RewardGameModel). */
public class UserLotteryHisYnTdjItemBinding extends ViewOnlyBinding {
    /**
     * Unlike the official rows' tvOpenNum0 onward, these run tvNum1 to tvNum6, one-based.
     */
    public final TextView name = v(R.id.name), time = v(R.id.time), tvMore = v(R.id.tv_more),
            tvNum1 = v(R.id.tvNum1), tvNum2 = v(R.id.tvNum2), tvNum3 = v(R.id.tvNum3), tvNum4 = v(R.id.tvNum4),
            tvNum5 = v(R.id.tvNum5), tvNum6 = v(R.id.tvNum6);
    public final ImageView moreIco = v(R.id.more_ico);

    public UserLotteryHisYnTdjItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
