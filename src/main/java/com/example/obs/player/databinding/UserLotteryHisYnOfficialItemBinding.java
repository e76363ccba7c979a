/*
 * Exposes one history row with eighteen open number text views, plus its name and time, and no
 * more icon. Every view is found once by id when the binding is built, after the superclass
 * constructor has set the root that v(...) searches.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.user_lottery_his_yn_official_item: a row of a game's result history (RewardGameModel). */
public class UserLotteryHisYnOfficialItemBinding extends ViewOnlyBinding {
    /**
     * Indexes are zero-based, tvOpenNum0 to tvOpenNum17, so position i of a result maps to
     * tvOpenNum{i} for i from 0 to 17.
     */
    public final TextView name = v(R.id.name), time = v(R.id.time), tvOpenNum0 = v(R.id.tvOpenNum0),
            tvOpenNum1 = v(R.id.tvOpenNum1), tvOpenNum2 = v(R.id.tvOpenNum2), tvOpenNum3 = v(R.id.tvOpenNum3),
            tvOpenNum4 = v(R.id.tvOpenNum4), tvOpenNum5 = v(R.id.tvOpenNum5), tvOpenNum6 = v(R.id.tvOpenNum6),
            tvOpenNum7 = v(R.id.tvOpenNum7), tvOpenNum8 = v(R.id.tvOpenNum8), tvOpenNum9 = v(R.id.tvOpenNum9),
            tvOpenNum10 = v(R.id.tvOpenNum10), tvOpenNum11 = v(R.id.tvOpenNum11), tvOpenNum12 = v(R.id.tvOpenNum12),
            tvOpenNum13 = v(R.id.tvOpenNum13), tvOpenNum14 = v(R.id.tvOpenNum14), tvOpenNum15 = v(R.id.tvOpenNum15),
            tvOpenNum16 = v(R.id.tvOpenNum16), tvOpenNum17 = v(R.id.tvOpenNum17);

    public UserLotteryHisYnOfficialItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
