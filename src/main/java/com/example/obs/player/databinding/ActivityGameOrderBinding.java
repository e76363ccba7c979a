/*
 * Holds two views, each looked up through v(...) in a field initializer.
 */
package com.example.obs.player.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.example.obs.player.R;
import com.example.obs.player.ui.widget.TitleBar;

/** Binding of R.layout.activity_game_order: a screen of the member's orders (GameOrderActivity, UserOrderHisActivity). */
public class ActivityGameOrderBinding extends ViewOnlyBinding {
    /**
     * Java runs field initializers after the super constructor returns, so v is called only once
     * the base class has been built with root.
     */
    public final TitleBar toolbar = v(R.id.toolbar);
    public final FragmentContainerView container = v(R.id.container);

    public ActivityGameOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
