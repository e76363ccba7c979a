/*
 * Holds the four text views of one report row, each found through v under the root, for an adapter
 * to fill; it binds no variables itself.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.item_game_report: a platform's row of the game report (GameReportAdapter). */
public class ItemGameReportBinding extends ViewOnlyBinding {
    /**
     * These initializers run right after super(bindingComponent, root) returns and before the
     * empty constructor body, in declaration order, so each v call comes after the base
     * constructor has finished.
     */
    public final TextView platformName = v(R.id.platformName), textView01 = v(R.id.textView01),
            textView02 = v(R.id.textView02), textView03 = v(R.id.textView03);

    public ItemGameReportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
