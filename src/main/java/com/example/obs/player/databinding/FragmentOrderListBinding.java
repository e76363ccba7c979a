/*
 * Holds an order list page's paging layout and list as two fields, initialized in order just after
 * super(bindingComponent, root) has returned.
 */
package com.example.obs.player.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.example.obs.player.R;

/** Binding of R.layout.fragment_order_list: a page of the member's orders (OrderListFragment). */
public class FragmentOrderListBinding extends ViewOnlyBinding {
    public final PageRefreshLayout page = v(R.id.page);
    public final RecyclerView rv = v(R.id.rv);

    public FragmentOrderListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
