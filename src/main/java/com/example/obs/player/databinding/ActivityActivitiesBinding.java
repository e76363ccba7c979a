/*
 * Holds the views of a web page screen. mapBindings collects the id-mapped views into an array,
 * and the private constructor casts three of them into final fields after the super constructor
 * has run.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding for R.layout.activity_activities: the page, its retry text and the login button. */
public class ActivityActivitiesBinding extends ViewOnlyBinding {
    /**
     * Maps each view id to its slot in the bindings array; the slot numbers must match the casts
     * in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.netErrorRetry, 2);
        sViewsWithIds.put(R.id.tvLogin, 3);
    }

    public final WebView webView;
    public final TextView netErrorRetry;
    public final TextView tvLogin;

    public ActivityActivitiesBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 is unused here and 1–3 hold the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityActivitiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        webView = (WebView) bindings[1];
        netErrorRetry = (TextView) bindings[2];
        tvLogin = (TextView) bindings[3];
    }
}
