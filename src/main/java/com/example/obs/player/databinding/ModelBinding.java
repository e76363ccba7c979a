/*
 * Binds a layout to one observable model. observe registers the model as field 0 and marks the
 * binding dirty; a model change or invalidateAll marks it dirty again. executeBindings clears the
 * flag, then calls the subclass's bind.
 */
package com.example.obs.player.databinding;

import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

/** A layout's binding that observes its model: set, or changed, the model's views are bound again by bind(). */
public abstract class ModelBinding extends ViewDataBinding {
    /**
     * Starts true, so the first executePendingBindings binds even before observe is called.
     */
    private boolean mDirty = true;

    protected ModelBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

    /**
     * Swapping models drops the old listener, and invalidateAll forces a rebind even if the new
     * model never changes.
     */
    protected void observe(Observable model) {
        updateRegistration(0, model);
        invalidateAll();
    }

    protected abstract void bind();

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() { return mDirty; }

    /**
     * The assignment yields true, so every change both marks dirty and requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return mDirty = true; }

    @Override
    protected void executeBindings() {
        // Cleared before bind, so a change made during bind sets the flag again and is not lost.
        mDirty = false;
        bind();
    }
}
