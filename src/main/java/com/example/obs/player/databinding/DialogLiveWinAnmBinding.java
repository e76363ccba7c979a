package com.example.obs.player.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

/** Binding for R.layout.dialog_live_win_anm: the frame that holds the win animation's web view. */
public class DialogLiveWinAnmBinding extends ViewOnlyBinding {
    public DialogLiveWinAnmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    public FrameLayout getRoot() {
        return (FrameLayout) super.getRoot();
    }
}
