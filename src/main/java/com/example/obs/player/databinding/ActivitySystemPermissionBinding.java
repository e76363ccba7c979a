/*
 * Holds the permission screen's title bar and one status text per permission. mapBindings fills a
 * seven-slot array from the id map, and the private constructor casts slots 1–6.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;
import com.example.obs.player.ui.widget.TitleBar;

/** Binding for R.layout.activity_system_permission: the title bar and each permission row's status. */
public class ActivitySystemPermissionBinding extends ViewOnlyBinding {
    /**
     * Slots in order: title 1, camera 2, Mic 3, Photo 4, Notification 5, Floating 6. A new row
     * needs a new slot, a larger array size and a new cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tvStatusCamera, 2);
        sViewsWithIds.put(R.id.tvStatusMic, 3);
        sViewsWithIds.put(R.id.tvStatusPhoto, 4);
        sViewsWithIds.put(R.id.tvStatusNotification, 5);
        sViewsWithIds.put(R.id.tvStatusFloating, 6);
    }

    public final TitleBar title;
    public final TextView tvStatusCamera;
    public final TextView tvStatusMic;
    public final TextView tvStatusPhoto;
    public final TextView tvStatusNotification;
    public final TextView tvStatusFloating;

    public ActivitySystemPermissionBinding(DataBindingComponent bindingComponent, View root) {
        // Size 7 is the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivitySystemPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        title = (TitleBar) bindings[1];
        tvStatusCamera = (TextView) bindings[2];
        tvStatusMic = (TextView) bindings[3];
        tvStatusPhoto = (TextView) bindings[4];
        tvStatusNotification = (TextView) bindings[5];
        tvStatusFloating = (TextView) bindings[6];
    }
}
