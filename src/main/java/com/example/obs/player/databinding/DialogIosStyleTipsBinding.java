/*
 * Binds the tips layout's two text buttons and carries the dialog that shows them. A binding comes
 * from bind or from the public constructor, and setDialog stores the dialog that getDialog returns
 * until it is replaced.
 */
package com.example.obs.player.databinding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding for R.layout.dialog_ios_style_tips: the two buttons, and its dialog. */
public class DialogIosStyleTipsBinding extends ViewOnlyBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; no entry here uses slot
     * 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.negative, 1);
        sViewsWithIds.put(R.id.positive, 2);
    }

    public final TextView negative;
    public final TextView positive;
    protected Dialog mDialog;

    public DialogIosStyleTipsBinding(DataBindingComponent bindingComponent, View root) {
        // The size 3 is the two table slots plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogIosStyleTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        negative = (TextView) bindings[1];
        positive = (TextView) bindings[2];
    }

    public static DialogIosStyleTipsBinding bind(View view) {
        return (DialogIosStyleTipsBinding) bind(null, view, R.layout.dialog_ios_style_tips);
    }

    public Dialog getDialog() { return mDialog; }

    public void setDialog(Dialog dialog) { mDialog = dialog; }
}
