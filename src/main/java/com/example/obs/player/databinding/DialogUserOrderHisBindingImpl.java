package com.example.obs.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of the portrait R.layout.dialog_user_order_his: the same views as the landscape one. */
public class DialogUserOrderHisBindingImpl extends DialogUserOrderHisBindingLandImpl {
    public DialogUserOrderHisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
