/*
 * Holds one history row's name, time and more icon plus eight number texts, num21 to num28, each
 * found by v under the root, for the caller to fill.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.user_lottery_his_klsf2_item: a row of a game's result history (RewardGameModel). */
public class UserLotteryHisKlsf2ItemBinding extends ViewOnlyBinding {
    /**
     * These initializers run after super(bindingComponent, root) returns, in declaration order.
     */
    public final TextView name = v(R.id.name), time = v(R.id.time), num21 = v(R.id.num21), num22 = v(R.id.num22),
            num23 = v(R.id.num23), num24 = v(R.id.num24), num25 = v(R.id.num25), num26 = v(R.id.num26),
            num27 = v(R.id.num27), num28 = v(R.id.num28);
    public final ImageView moreIco = v(R.id.more_ico);

    public UserLotteryHisKlsf2ItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
