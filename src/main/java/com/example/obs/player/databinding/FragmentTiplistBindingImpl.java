/*
 * Finds thirteen views of the tip list layout by id and hands them to the superclass constructor.
 * Every binding hook is overridden to do nothing, so requests to rebind or to set variables leave
 * the views as they are.
 */
package com.example.obs.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding of R.layout.fragment_tiplist: its views by id; nothing is bound. */
public class FragmentTiplistBindingImpl extends FragmentTiplistBinding {
    public FragmentTiplistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A missing id yields null at that position, since findViewById returns null for it.
        super(bindingComponent, root, 0, root.findViewById(R.id.btnInteractive), root.findViewById(R.id.constraintSelectGift),
            root.findViewById(R.id.constraintSendGift), root.findViewById(R.id.excess), root.findViewById(R.id.flCurrency),
            root.findViewById(R.id.giftCountTextview), root.findViewById(R.id.imageView8), root.findViewById(R.id.ivGiftYue),
            root.findViewById(R.id.ivRecharge), root.findViewById(R.id.rvToy), root.findViewById(R.id.senGift),
            root.findViewById(R.id.tvGiftCurrency), root.findViewById(R.id.vLeft));
        // Tags the root with this binding so DataBindingUtil can find it.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return false; }

    @Override
    public void invalidateAll() {}

    /**
     * Always false, since there is never anything to bind.
     */
    @Override
    public boolean hasPendingBindings() { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {}
}
