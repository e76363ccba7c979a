/*
 * Holds the ranking screen's title bar, tab indicator and pager. mapBindings fills a four-slot
 * array by id, and the private constructor casts slots 1–3 into final fields.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.example.obs.player.R;
import com.example.obs.player.ui.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binding for R.layout.activity_ranking: the title bar, the tab indicator and the pager. */
public class ActivityRankingBinding extends ViewOnlyBinding {
    /**
     * Each id's number is its slot; the casts depend on toolbar 1, indicator 2 and pager 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.magicIndicator, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    public final TitleBar toolbar;
    public final MagicIndicator magicIndicator;
    public final ViewPager viewPager;

    public ActivityRankingBinding(DataBindingComponent bindingComponent, View root) {
        // The array length is the highest slot plus one, so slots 1–3 need four.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityRankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        toolbar = (TitleBar) bindings[1];
        magicIndicator = (MagicIndicator) bindings[2];
        viewPager = (ViewPager) bindings[3];
    }
}
