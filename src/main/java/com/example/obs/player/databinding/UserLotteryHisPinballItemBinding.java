/*
 * Exposes one history row whose numbers appear as ten image views inside layoutNumbers, beside
 * name, time, more and empty labels. Every field is found once by id in the row's root when the
 * binding is built. The assignment casts each found view to the field's type, so a layout view of
 * another class throws ClassCastException then.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.user_lottery_his_pinball_item: a row of a game's result history (RewardGameModel). */
public class UserLotteryHisPinballItemBinding extends ViewOnlyBinding {
    public final TextView name = v(R.id.name), time = v(R.id.time), tvMore = v(R.id.tv_more),
            tvEmpty = v(R.id.tvEmpty);
    /**
     * The ten images are separate fields, not an array, so code that fills them by position must
     * list img01 to img10 itself.
     */
    public final ImageView moreIco = v(R.id.more_ico), img01 = v(R.id.img01), img02 = v(R.id.img02),
            img03 = v(R.id.img03), img04 = v(R.id.img04), img05 = v(R.id.img05), img06 = v(R.id.img06),
            img07 = v(R.id.img07), img08 = v(R.id.img08), img09 = v(R.id.img09), img10 = v(R.id.img10);
    public final LinearLayout layoutNumbers = v(R.id.layoutNumbers);

    public UserLotteryHisPinballItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
