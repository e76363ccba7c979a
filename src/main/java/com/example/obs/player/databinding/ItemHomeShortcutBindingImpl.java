/*
 * Gives item_home_shortcut a binding that exposes its shortcut RecyclerView and has no variables,
 * observed fields or bound expressions, so every lifecycle hook is an empty stub.
 */
package com.example.obs.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.obs.player.R;

/** Binding of item_home_shortcut: its list only, nothing bound. */
public class ItemHomeShortcutBindingImpl extends ItemHomeShortcutBinding {
    public ItemHomeShortcutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields are declared because nothing here is registered; setRootTag lets
        // DataBindingUtil.getBinding find this instance from root.
        super(bindingComponent, root, 0, root.findViewById(R.id.rvShortcut));
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {}

    /**
     * Always false, so executePendingBindings never reaches the empty executeBindings.
     */
    @Override
    public boolean hasPendingBindings() { return false; }

    /**
     * Every variable id is refused, so callers cannot push data through the binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {}
}
