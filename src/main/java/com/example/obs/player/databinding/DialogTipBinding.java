/*
 * Binds the tip layout's title, message, close icon and two buttons through a table of ids, and
 * keeps the dialog that shows them. setDialog stores that dialog, and getDialog returns the same
 * reference, which is null before the first set.
 */
package com.example.obs.player.databinding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding for R.layout.dialog_tip: title, message, the two buttons and the close icon, and its dialog. */
public class DialogTipBinding extends ViewOnlyBinding {
    /**
     * The ids map to slots 1 to 5 of the array that mapBindings returns, and the constructor below
     * reads exactly those slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.imgClose, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.negative, 4);
        sViewsWithIds.put(R.id.positive, 5);
    }

    public final TextView title;
    public final ImageView imgClose;
    public final TextView message;
    public final TextView negative;
    public final TextView positive;
    protected Dialog mDialog;

    public DialogTipBinding(DataBindingComponent bindingComponent, View root) {
        // The size 6 covers the five table slots plus slot 0, which no entry fills here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * Each cast throws ClassCastException if the view with that id has another type.
     */
    private DialogTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        title = (TextView) bindings[1];
        imgClose = (ImageView) bindings[2];
        message = (TextView) bindings[3];
        negative = (TextView) bindings[4];
        positive = (TextView) bindings[5];
    }

    public static DialogTipBinding bind(View view) {
        return (DialogTipBinding) bind(null, view, R.layout.dialog_tip);
    }

    public Dialog getDialog() { return mDialog; }

    public void setDialog(Dialog dialog) { mDialog = dialog; }
}
