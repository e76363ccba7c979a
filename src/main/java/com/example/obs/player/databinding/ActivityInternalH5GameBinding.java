/*
 * Keeps the game's web view, taken from the bindings array right after the super constructor.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding for R.layout.activity_internal_h5_game: the game's web view. */
public class ActivityInternalH5GameBinding extends ViewOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.webView, 1);
    }

    public final WebView webView;

    public ActivityInternalH5GameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Slot 1 is the only id in sViewsWithIds; the array is sized two so index 1 exists, and
        // only that slot is kept.
        webView = (WebView) mapBindings(bindingComponent, root, 2, null, sViewsWithIds)[1];
    }
}
