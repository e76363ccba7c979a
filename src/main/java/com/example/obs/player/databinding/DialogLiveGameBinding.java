/*
 * Finds the bet dialog's twelve views by id in the constructor and keeps them in final fields.
 * Nothing is bound to data here, so any text or adapter must be set by the code that holds this
 * binding.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.player.R;

/** Binding of R.layout.dialog_live_game: a live game's bet dialog (period, countdown, chips, bets in up to three grids). */
public class DialogLiveGameBinding extends ViewOnlyBinding {
    @NonNull public final TextView tvGameName;
    @NonNull public final TextView textView62;
    @NonNull public final TextView countDownText;
    @NonNull public final TextView tvPeriods;
    @NonNull public final TextView tvLastResult;
    @NonNull public final RecyclerView rvChips;
    @NonNull public final TextView tvBalance;
    @NonNull public final TextView tvChips;
    @NonNull public final TextView tvBet;
    /**
     * The three grids are separate lists, and each needs its own adapter and layout manager before
     * it shows any items.
     */
    @NonNull public final RecyclerView gameOne;
    @NonNull public final RecyclerView gameTwo;
    @NonNull public final RecyclerView gameThree;

    /**
     * No bind method is offered, so instances come only from this constructor, given an inflated
     * root that holds every id below.
     */
    public DialogLiveGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        tvGameName = root.findViewById(R.id.tvGameName);
        textView62 = root.findViewById(R.id.textView62);
        countDownText = root.findViewById(R.id.countDownText);
        tvPeriods = root.findViewById(R.id.tvPeriods);
        tvLastResult = root.findViewById(R.id.tvLastResult);
        rvChips = root.findViewById(R.id.rvChips);
        tvBalance = root.findViewById(R.id.tvBalance);
        tvChips = root.findViewById(R.id.tvChips);
        tvBet = root.findViewById(R.id.tvBet);
        gameOne = root.findViewById(R.id.gameOne);
        gameTwo = root.findViewById(R.id.gameTwo);
        gameThree = root.findViewById(R.id.gameThree);
    }
}
