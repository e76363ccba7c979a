/*
 * Keeps the root and a tip's three text views for a caller to fill; the binding has no variables
 * or bound expressions of its own.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.item_tip_config: a tip's name, currency and amount; nothing is bound. */
public class ItemTipConfigBinding extends ViewOnlyBinding {
    @NonNull public final View item;
    @NonNull public final TextView tvTipName;
    @NonNull public final TextView tvCurrency;
    @NonNull public final TextView tvBalance;

    public ItemTipConfigBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // item is the root itself, not a child looked up by id, so selecting or clicking item acts
        // on the whole row.
        item = root;
        tvTipName = v(R.id.tvTipName);
        tvCurrency = v(R.id.tvCurrency);
        tvBalance = v(R.id.tvBalance);
    }
}
