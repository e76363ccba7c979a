/*
 * Holds the views of one number ball cell: clMain, llGameBean, the product name, odds and the
 * check mark image. They are found once by id for an adapter to fill and toggle; no data is bound
 * here.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.item_owg_game_live_number: a number ball cell of the one-minute WinGo. */
public class ItemOwgGameLiveNumberBinding extends ViewOnlyBinding {
    @NonNull public final ConstraintLayout clMain;
    @NonNull public final LinearLayout llGameBean;
    @NonNull public final TextView productName;
    @NonNull public final TextView odds;
    @NonNull public final ImageView imgCheckMark;

    /**
     * findViewById also checks root itself, so clMain is the root view when the root carries that
     * id.
     */
    public ItemOwgGameLiveNumberBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        clMain = root.findViewById(R.id.clMain);
        llGameBean = root.findViewById(R.id.llGameBean);
        productName = root.findViewById(R.id.productName);
        odds = root.findViewById(R.id.odds);
        imgCheckMark = root.findViewById(R.id.imgCheckMark);
    }

    /**
     * bind passes no DataBindingComponent; the cast holds only for a view inflated from
     * item_owg_game_live_number.
     */
    public static ItemOwgGameLiveNumberBinding bind(@NonNull View view) {
        return (ItemOwgGameLiveNumberBinding) bind(null, view, R.layout.item_owg_game_live_number);
    }
}
