package com.example.obs.player.databinding;

import android.view.View;

/** Base of the message rows' bindings: views found by id, the row's model (variable m, id 22) shown by show(). */
public abstract class ItemModelBinding extends ViewOnlyBinding {
    protected ItemModelBinding(View root) {
        super(null, root);
    }

    protected void show(Object m) {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 22) return false;
        show(variable);
        return true;
    }
}
