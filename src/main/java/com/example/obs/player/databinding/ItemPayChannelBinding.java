/*
 * Shows one payment channel. setM registers the model as observed field 0 and binds at once; later
 * property changes reach onFieldChange, which asks for a rebind. executeBindings writes the name
 * and marks the root selected while the model is checked.
 */
package com.example.obs.player.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.example.obs.player.R;
import com.example.obs.player.model.PayChannelData;

/** Binding of R.layout.item_pay_channel: the channel's name, the item selected while m is checked; follows m's changes. */
public class ItemPayChannelBinding extends ViewDataBinding {
    @NonNull public final View item;
    @NonNull public final TextView tvName;
    @Nullable protected PayChannelData mM;

    public ItemPayChannelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field slot, used as slot 0 by setM.
        super(bindingComponent, root, 1);
        item = root;
        tvName = root.findViewById(R.id.tvName);
        setRootTag(root);
    }

    public static ItemPayChannelBinding bind(@NonNull View view) {
        return (ItemPayChannelBinding) bind(null, view, R.layout.item_pay_channel);
    }

    @Nullable
    public PayChannelData getM() {
        return mM;
    }

    public void setM(@Nullable PayChannelData m) {
        // Registration comes first so later changes to m are heard; passing null drops the
        // listener on the previous model.
        updateRegistration(0, m);
        mM = m;
        // Binds at once on the calling thread rather than waiting for the next frame.
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {}

    @Override
    public boolean hasPendingBindings() {
        // Always true, so each executePendingBindings call runs executeBindings again.
        return true;
    }

    @Override
    protected void executeBindings() {
        // A null model gives an empty name and an unselected item; for example, setM(null) clears
        // the row.
        tvName.setText(mM == null ? "" : mM.getName());
        item.setSelected(mM != null && mM.getChecked());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // True for every change, so any property change of m triggers a rebind.
        return true;
    }
}
