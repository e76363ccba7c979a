/*
 * Holds one history row of eight text views, the name, the time and six prize texts, each found by
 * v under the root, for the caller to fill.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.user_lottery_his_glo_ex_item: a row of a game's result history (RewardGameModel). */
public class UserLotteryHisGloExItemBinding extends ViewOnlyBinding {
    /**
     * Only these eight views exist here: there is no more icon or more text field. The
     * initializers run after super returns.
     */
    public final TextView name = v(R.id.name), time = v(R.id.time), tvFirstPrize = v(R.id.tvFirstPrize),
            tvTopThree01 = v(R.id.tvTopThree01), tvTopThree02 = v(R.id.tvTopThree02),
            tvLastThree01 = v(R.id.tvLastThree01), tvLastThree02 = v(R.id.tvLastThree02),
            tvLastTwo = v(R.id.tvLastTwo);

    public UserLotteryHisGloExItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
