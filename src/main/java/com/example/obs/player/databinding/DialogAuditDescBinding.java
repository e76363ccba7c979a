/*
 * Holds the audit dialog's close icon, message and OK button, and offers a static bind that wraps
 * an already inflated view.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding for R.layout.dialog_audit_desc: close icon, message and OK button. */
public class DialogAuditDescBinding extends ViewOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.closeImageview, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.btnOk, 3);
    }

    public final ImageView closeImageview;
    public final TextView message;
    public final TextView btnOk;

    public DialogAuditDescBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 1–3 come from the id map, and 0 is unused here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogAuditDescBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        closeImageview = (ImageView) bindings[1];
        message = (TextView) bindings[2];
        btnOk = (TextView) bindings[3];
    }

    public static DialogAuditDescBinding bind(View view) {
        // Passes no binding component plus this dialog's layout id; the cast holds only for a view
        // inflated from dialog_audit_desc.
        return (DialogAuditDescBinding) bind(null, view, R.layout.dialog_audit_desc);
    }
}
