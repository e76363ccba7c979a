/*
 * Holds the live-room pager, cast from slot 1 of the array that mapBindings builds from
 * sViewsWithIds.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.example.obs.player.R;

/** Binding for R.layout.activity_player_video_slide: the pager of live rooms. */
public class ActivityPlayerVideoSlideBinding extends ViewOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewPager, 1);
    }

    public final ViewPager2 viewPager;

    public ActivityPlayerVideoSlideBinding(DataBindingComponent bindingComponent, View root) {
        // The array is built as an argument to this(...), so mapBindings runs before the super
        // constructor. Its two slots fit the highest mapped index, 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityPlayerVideoSlideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        viewPager = (ViewPager2) bindings[1];
    }
}
