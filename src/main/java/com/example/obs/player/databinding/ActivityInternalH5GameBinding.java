package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.obs.player.R;

/** Binding for R.layout.activity_internal_h5_game: the game's web view. */
public class ActivityInternalH5GameBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.webView, 1);
    }

    public final WebView webView;

    public ActivityInternalH5GameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        webView = (WebView) mapBindings(bindingComponent, root, 2, null, sViewsWithIds)[1];
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    public void invalidateAll() {}

    @Override
    public boolean hasPendingBindings() { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {}
}
