/*
 * Exposes an expandable history row: its time, eight open number text views in a header, and a
 * grid of ten ten-and-unit text pairs, with an arrow and a divider. Every field is looked up once
 * by id from the row's root when the binding is built. Each found view is cast to its field's type
 * on assignment, so a layout view of another class fails construction with ClassCastException.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.user_lottery_his_ynbbc_official_item: a row of a game's result history (RewardGameModel). */
public class UserLotteryHisYnbbcOfficialItemBinding extends ViewOnlyBinding {
    /**
     * The open numbers run tvOpenNum0 to tvOpenNum7, eight views, while the tens and units run in
     * pairs 0 to 9, so pair k is tvTen{k} with tvUnit{k}.
     */
    public final TextView time = v(R.id.time), tvOpenNum0 = v(R.id.tvOpenNum0), tvOpenNum1 = v(R.id.tvOpenNum1),
            tvOpenNum2 = v(R.id.tvOpenNum2), tvOpenNum3 = v(R.id.tvOpenNum3), tvOpenNum4 = v(R.id.tvOpenNum4),
            tvOpenNum5 = v(R.id.tvOpenNum5), tvOpenNum6 = v(R.id.tvOpenNum6), tvOpenNum7 = v(R.id.tvOpenNum7),
            tvTen0 = v(R.id.tvTen0), tvUnit0 = v(R.id.tvUnit0), tvTen1 = v(R.id.tvTen1), tvUnit1 = v(R.id.tvUnit1),
            tvTen2 = v(R.id.tvTen2), tvUnit2 = v(R.id.tvUnit2), tvTen3 = v(R.id.tvTen3), tvUnit3 = v(R.id.tvUnit3),
            tvTen4 = v(R.id.tvTen4), tvUnit4 = v(R.id.tvUnit4), tvTen5 = v(R.id.tvTen5), tvUnit5 = v(R.id.tvUnit5),
            tvTen6 = v(R.id.tvTen6), tvUnit6 = v(R.id.tvUnit6), tvTen7 = v(R.id.tvTen7), tvUnit7 = v(R.id.tvUnit7),
            tvTen8 = v(R.id.tvTen8), tvUnit8 = v(R.id.tvUnit8), tvTen9 = v(R.id.tvTen9), tvUnit9 = v(R.id.tvUnit9);
    public final LinearLayout llHeaderNums = v(R.id.llHeaderNums), layoutHeaderNums = v(R.id.layoutHeaderNums);
    public final ImageView ivArrow = v(R.id.ivArrow);
    /**
     * Typed plain View, so any view class under this id fits.
     */
    public final View viewDivider = v(R.id.view_divider);
    /**
     * This is android.widget.GridLayout, so the layout's view with this id must be that class or a
     * subclass of it, or the cast fails.
     */
    public final GridLayout gridLayout = v(R.id.gridLayout);

    public UserLotteryHisYnbbcOfficialItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
