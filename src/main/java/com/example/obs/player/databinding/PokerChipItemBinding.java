/*
 * Keeps direct references to a chip's root layout, number, settings icon, currency row, currency
 * text and arrow, looked up once when the binding is built, for callers to fill and toggle; no
 * data is bound here.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.poker_chip_item: a chip of the chip row or picker. */
public class PokerChipItemBinding extends ViewOnlyBinding {
    @NonNull public final RelativeLayout rlRoot;
    @NonNull public final TextView pokerNum;
    @NonNull public final ImageView pokerSetting;
    @NonNull public final LinearLayout llUseCurrency;
    @NonNull public final TextView tvCurrency;
    @NonNull public final ImageView ivArrow;

    /**
     * findViewById also checks root itself, so rlRoot is the root view when the root carries that
     * id.
     */
    public PokerChipItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        rlRoot = root.findViewById(R.id.rlRoot);
        pokerNum = root.findViewById(R.id.pokerNum);
        pokerSetting = root.findViewById(R.id.pokerSetting);
        llUseCurrency = root.findViewById(R.id.llUseCurrency);
        tvCurrency = root.findViewById(R.id.tvCurrency);
        ivArrow = root.findViewById(R.id.ivArrow);
    }

    public static PokerChipItemBinding bind(@NonNull View view) {
        // bind passes no DataBindingComponent; the view must come from poker_chip_item for the
        // cast to hold.
        return (PokerChipItemBinding) bind(null, view, R.layout.poker_chip_item);
    }
}
