/*
 * Binds the followed anchors list and a paging layout from a one-entry id table: the list comes
 * from slot 1 and the paging layout from slot 0.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.example.obs.player.R;

/** Binding for R.layout.fragment_user_focus: the paged list of followed anchors. */
public class FragmentUserFocusBinding extends ViewOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv, 1);
    }

    public final PageRefreshLayout page;
    public final RecyclerView rv;

    public FragmentUserFocusBinding(DataBindingComponent bindingComponent, View root) {
        // The size 2 is slot 1 for rv plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentUserFocusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Slot 0 holds whatever mapBindings records for the root view itself, since no id in the
        // table points there.
        page = (PageRefreshLayout) bindings[0];
        rv = (RecyclerView) bindings[1];
    }
}
