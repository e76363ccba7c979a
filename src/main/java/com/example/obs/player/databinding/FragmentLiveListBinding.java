/*
 * Holds the live list fragment's paging layout and list, found by id in the constructor. bind goes
 * through the library's mapper for the layout id and casts the result.
 */
package com.example.obs.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.example.obs.player.R;

/** Binding of R.layout.fragment_live_list: the live list and its paging layout. */
public class FragmentLiveListBinding extends ViewOnlyBinding {
    @NonNull public final PageRefreshLayout page;
    @NonNull public final RecyclerView rv;

    /**
     * Both ids must be present in the inflated root, since findViewById returns null for an id it
     * lacks.
     */
    public FragmentLiveListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        page = root.findViewById(R.id.page);
        rv = root.findViewById(R.id.rv);
    }

    public static FragmentLiveListBinding bind(@NonNull View view) {
        return (FragmentLiveListBinding) bind(null, view, R.layout.fragment_live_list);
    }
}
