/*
 * Exposes one history row laid out as prize tiers, all text views and with no more icon. Every
 * field is resolved once by id from the row's root when the binding is built, and is cast to
 * TextView on assignment.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.user_lottery_his_yn_item: a row of a game's result history (RewardGameModel). */
public class UserLotteryHisYnItemBinding extends ViewOnlyBinding {
    /**
     * The tier groups hold 1 (tvTdj), 1 (tv01dj), 2, 6, 4, 6, 3 and 4 views for tv02 to tv07, so
     * 27 tier text views besides name and time. The numbers after dj are one-based within each
     * group, so tv03dj06 is the sixth view of group 03.
     */
    public final TextView name = v(R.id.name), time = v(R.id.time), tvTdj = v(R.id.tvTdj), tv01dj = v(R.id.tv01dj),
            tv02dj01 = v(R.id.tv02dj01), tv02dj02 = v(R.id.tv02dj02), tv03dj01 = v(R.id.tv03dj01),
            tv03dj02 = v(R.id.tv03dj02), tv03dj03 = v(R.id.tv03dj03), tv03dj04 = v(R.id.tv03dj04),
            tv03dj05 = v(R.id.tv03dj05), tv03dj06 = v(R.id.tv03dj06), tv04dj01 = v(R.id.tv04dj01),
            tv04dj02 = v(R.id.tv04dj02), tv04dj03 = v(R.id.tv04dj03), tv04dj04 = v(R.id.tv04dj04),
            tv05dj01 = v(R.id.tv05dj01), tv05dj02 = v(R.id.tv05dj02), tv05dj03 = v(R.id.tv05dj03),
            tv05dj04 = v(R.id.tv05dj04), tv05dj05 = v(R.id.tv05dj05), tv05dj06 = v(R.id.tv05dj06),
            tv06dj01 = v(R.id.tv06dj01), tv06dj02 = v(R.id.tv06dj02), tv06dj03 = v(R.id.tv06dj03),
            tv07dj01 = v(R.id.tv07dj01), tv07dj02 = v(R.id.tv07dj02), tv07dj03 = v(R.id.tv07dj03),
            tv07dj04 = v(R.id.tv07dj04);

    public UserLotteryHisYnItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
