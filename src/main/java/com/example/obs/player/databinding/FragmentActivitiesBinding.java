/*
 * Exposes the activities page's web view and menu text, which mapBindings resolves into slots 1
 * and 2 on construction. There is no bind method, so the inflated root goes straight to the
 * constructor.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding for R.layout.fragment_activities: the page and its menu button. */
public class FragmentActivitiesBinding extends ViewOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.tvMenu, 2);
    }

    public final WebView webView;
    public final TextView tvMenu;

    public FragmentActivitiesBinding(DataBindingComponent bindingComponent, View root) {
        // The size 3 is the two mapped slots plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentActivitiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Throws ClassCastException if the layout's view with this id is not a WebView.
        webView = (WebView) bindings[1];
        tvMenu = (TextView) bindings[2];
    }
}
