/*
 * Holds the splash screen's message and version texts, cast from slots 1 and 2 of the bindings
 * array, plus the model stored by setM.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;
import com.example.obs.player.ui.activity.main.SplashModel;

/** Binding for R.layout.activity_splash: the message and version texts, and the start-up's model m. */
public class ActivitySplashBinding extends ViewOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvMsg, 1);
        sViewsWithIds.put(R.id.tvVersion, 2);
    }

    public final TextView tvMsg;
    public final TextView tvVersion;
    protected SplashModel mM;

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 is unused here, and 1–2 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivitySplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        tvMsg = (TextView) bindings[1];
        tvVersion = (TextView) bindings[2];
    }

    public SplashModel getM() { return mM; }

    /**
     * Only stores the model; nothing is observed or drawn from it here, so the screen must fill
     * tvMsg and tvVersion itself.
     */
    public void setM(SplashModel m) { mM = m; }
}
