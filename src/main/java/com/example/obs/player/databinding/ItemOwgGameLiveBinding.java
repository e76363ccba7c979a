/*
 * Holds the views of one colour bet cell: clMain, llGameBean, the product name, odds and tvStroke.
 * They are found once by id so an adapter can fill and style them without repeated lookups; no
 * data is bound here.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.item_owg_game_live: a colour bet cell of the one-minute WinGo. */
public class ItemOwgGameLiveBinding extends ViewOnlyBinding {
    @NonNull public final ConstraintLayout clMain;
    @NonNull public final LinearLayout llGameBean;
    @NonNull public final TextView productName;
    @NonNull public final TextView odds;
    @NonNull public final TextView tvStroke;

    /**
     * findViewById also checks root itself, so clMain is the root view when the root carries that
     * id.
     */
    public ItemOwgGameLiveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        clMain = root.findViewById(R.id.clMain);
        llGameBean = root.findViewById(R.id.llGameBean);
        productName = root.findViewById(R.id.productName);
        odds = root.findViewById(R.id.odds);
        tvStroke = root.findViewById(R.id.tvStroke);
    }

    /**
     * bind passes no DataBindingComponent; the cast holds only for a view inflated from
     * item_owg_game_live.
     */
    public static ItemOwgGameLiveBinding bind(@NonNull View view) {
        return (ItemOwgGameLiveBinding) bind(null, view, R.layout.item_owg_game_live);
    }
}
