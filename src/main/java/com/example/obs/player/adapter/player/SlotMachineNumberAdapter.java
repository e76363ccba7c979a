/*
 * Binds each list item, a comma-separated string of three numbers, to three ImageViews in one row.
 * Each picture is chosen from LotteryUtil.SL_RES_ID.
 */
package com.example.obs.player.adapter.player;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drake.logcat.LogCat;
import com.example.obs.player.R;
import com.example.obs.player.utils.LotteryUtil;

import org.jetbrains.annotations.NotNull;

public class SlotMachineNumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SlotMachineNumberAdapter() {
        // Every row inflates lottery_his_slotmachine_item, which must contain num1, num2 and num3.
        super(R.layout.lottery_his_slotmachine_item);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder helper, String item) {
        try {
            // The numbers are 1-based, so each one is reduced by one to index SL_RES_ID; for
            // "2,5,1" the views show SL_RES_ID[1], [4] and [0]. Only the first three parts are
            // read.
            String[] hm = item.split(",");
            ((ImageView)helper.getView(R.id.num1)).setImageResource(LotteryUtil.SL_RES_ID[Integer.valueOf(hm[0]) - 1]);
            ((ImageView)helper.getView(R.id.num2)).setImageResource(LotteryUtil.SL_RES_ID[Integer.valueOf(hm[1]) - 1]);
            ((ImageView)helper.getView(R.id.num3)).setImageResource(LotteryUtil.SL_RES_ID[Integer.valueOf(hm[2]) - 1]);
        } catch (NumberFormatException e) {
            // When a part is not numeric, the error is logged and all three images are cleared.
            // This happens even if an earlier view was already set, so a reused row never keeps
            // pictures from a previous item.
            LogCat.e(e);
            ((ImageView)helper.getView(R.id.num1)).setImageDrawable(null);
            ((ImageView)helper.getView(R.id.num2)).setImageDrawable(null);
            ((ImageView)helper.getView(R.id.num3)).setImageDrawable(null);
        }
    }
}
