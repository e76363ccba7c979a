/*
 * Holds the chip picker's close icon, chip list and confirm text. They are found by id on
 * construction, or reached through bind via the library's mapper for the layout id.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.dialog_poker_chip_select: the chip picker. */
public class DialogPokerChipSelectBinding extends ViewOnlyBinding {
    @NonNull public final ImageView close;
    @NonNull public final RecyclerView pokerChipList;
    @NonNull public final TextView yes;

    /**
     * Each lookup runs once, and a layout that lacks an id leaves that field null.
     */
    public DialogPokerChipSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        close = root.findViewById(R.id.close);
        pokerChipList = root.findViewById(R.id.pokerChipList);
        yes = root.findViewById(R.id.yes);
    }

    public static DialogPokerChipSelectBinding bind(@NonNull View view) {
        // Throws ClassCastException if the mapper returns a binding of another class.
        return (DialogPokerChipSelectBinding) bind(null, view, R.layout.dialog_poker_chip_select);
    }
}
