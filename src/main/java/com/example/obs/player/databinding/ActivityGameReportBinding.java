/*
 * Exposes a title bar, list and empty-state text, each fetched by id through v(...) as the object
 * is built.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.player.R;
import com.example.obs.player.ui.widget.TitleBar;

/** Binding of R.layout.activity_game_report: the member's game report by platform (GameReportActivity). */
public class ActivityGameReportBinding extends ViewOnlyBinding {
    public final TitleBar toolbar = v(R.id.toolbar);
    public final RecyclerView rv = v(R.id.rv);
    /**
     * Like the fields above, this is looked up after the super constructor has run, in declaration
     * order.
     */
    public final TextView tvEmpty = v(R.id.tvEmpty);

    public ActivityGameReportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
