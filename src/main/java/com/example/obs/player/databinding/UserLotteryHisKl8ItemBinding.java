/*
 * Holds one history row's name, time and more icon plus twenty number texts in two groups of ten,
 * each found by v under the root, for the caller to fill.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.user_lottery_his_kl8_item: a row of a game's result history (RewardGameModel). */
public class UserLotteryHisKl8ItemBinding extends ViewOnlyBinding {
    /**
     * The first group is num1 to num10; the second is num21 to num29 followed by num210. Both
     * groups are set up after super returns, in declaration order.
     */
    public final TextView name = v(R.id.name), time = v(R.id.time), num1 = v(R.id.num1), num2 = v(R.id.num2),
            num3 = v(R.id.num3), num4 = v(R.id.num4), num5 = v(R.id.num5), num6 = v(R.id.num6), num7 = v(R.id.num7),
            num8 = v(R.id.num8), num9 = v(R.id.num9), num10 = v(R.id.num10), num21 = v(R.id.num21),
            num22 = v(R.id.num22), num23 = v(R.id.num23), num24 = v(R.id.num24), num25 = v(R.id.num25),
            num26 = v(R.id.num26), num27 = v(R.id.num27), num28 = v(R.id.num28), num29 = v(R.id.num29),
            num210 = v(R.id.num210);
    public final ImageView moreIco = v(R.id.more_ico);

    public UserLotteryHisKl8ItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
