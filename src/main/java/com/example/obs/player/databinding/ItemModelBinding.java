package com.example.obs.player.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base of the message rows' bindings: views found by id, the row's model (variable m, id 22) shown by show(). */
public abstract class ItemModelBinding extends ViewDataBinding {
    protected ItemModelBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
    }

    protected void show(Object m) {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 22) return false;
        show(variable);
        return true;
    }

    @Override
    public void invalidateAll() {}

    @Override
    public boolean hasPendingBindings() { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {}
}
