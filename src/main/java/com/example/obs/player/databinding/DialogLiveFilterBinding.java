/*
 * Looks up the filter sheet's views by id once, in the constructor, and exposes them as final
 * fields. bind instead goes through the data binding library's mapper for the layout id and casts
 * what it returns.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.dialog_live_filter: the live filter sheet's title, sections and its reset and apply buttons. */
public class DialogLiveFilterBinding extends ViewOnlyBinding {
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvReset;
    @NonNull public final TextView tvApply;
    @NonNull public final ImageView ivClose;
    @NonNull public final LinearLayout footer;
    @NonNull public final LinearLayout llSections;

    /**
     * The layout must contain all six ids, because findViewById returns null for a missing one and
     * that null would then sit in a field marked NonNull.
     */
    public DialogLiveFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvReset = root.findViewById(R.id.tvReset);
        tvApply = root.findViewById(R.id.tvApply);
        ivClose = root.findViewById(R.id.ivClose);
        footer = root.findViewById(R.id.footer);
        llSections = root.findViewById(R.id.llSections);
    }

    public static DialogLiveFilterBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the mapper yields another binding class for this
        // layout.
        return (DialogLiveFilterBinding) bind(null, view, R.layout.dialog_live_filter);
    }
}
