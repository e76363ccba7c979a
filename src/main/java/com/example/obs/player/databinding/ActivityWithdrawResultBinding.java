/*
 * Holds the withdrawal result screen's title bar and contact button, and sets the fixed texts once
 * in the constructor.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;
import com.example.obs.player.ui.widget.TitleBar;

import static com.example.obs.player.utils.LanguageKt.languageString;

/** Binding for R.layout.activity_withdraw_result: the title bar, the result's text and the contact button. */
public class ActivityWithdrawResultBinding extends ViewOnlyBinding {
    /**
     * Only slots 2 and 3 are found by id. Slot 1 is a text view filled without an id, which the
     * constructor writes to but does not keep.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.btnContact, 3);
    }

    public final TitleBar title;
    public final TextView btnContact;

    public ActivityWithdrawResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityWithdrawResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        title = (TitleBar) bindings[2];
        btnContact = (TextView) bindings[3];
        // The result line gets its text here and is never stored, so it can't be changed later
        // through this binding.
        languageString((TextView) bindings[1], "withdraw.submitted");
        languageString(btnContact, "app.contact.service");
    }
}
