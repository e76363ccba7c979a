/*
 * Holds the views of one history row: its name, its time, seven number text views and a more icon.
 * Java runs these field initializers after the ViewOnlyBinding constructor returns, so getRoot()
 * is already set when v(...) searches the row by id.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.user_lottery_his_lhc_item: a row of a game's result history (RewardGameModel). */
public class UserLotteryHisLhcItemBinding extends ViewOnlyBinding {
    public final TextView name = v(R.id.name), time = v(R.id.time), num1 = v(R.id.num1), num2 = v(R.id.num2),
            num3 = v(R.id.num3), num4 = v(R.id.num4), num5 = v(R.id.num5), num6 = v(R.id.num6), num7 = v(R.id.num7);
    public final ImageView moreIco = v(R.id.more_ico);

    public UserLotteryHisLhcItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
