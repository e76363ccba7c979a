/*
 * Binds the live fragment layout's views to a LiveFragment variable: a static id table tells
 * mapBindings which of 20 slots each view fills, and the constructor hands those slots to the
 * superclass fields. Setting the fragment through setVariable or setV sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears the dirty bits under the lock and
 * applies only the updates those bits select. There are two bits: 0x1 for the fragment, and 0x2
 * for a full invalidation, which also applies the fixed language text.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drake.engine.databinding.DataBindingComponent;
import com.example.obs.player.R;
import com.example.obs.player.component.databinding.ProjectDataBindingComponent;
import com.example.obs.player.ui.fragment.main.LiveFragment;

public class FragmentLiveBindingImpl extends FragmentLiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill slots 7 to 19; slots 0 to 6 are not listed in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quickCategory, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.icSearch, 9);
        sViewsWithIds.put(R.id.ivUnreadMsg, 10);
        sViewsWithIds.put(R.id.page, 11);
        sViewsWithIds.put(R.id.appBar, 12);
        sViewsWithIds.put(R.id.viewLine, 13);
        sViewsWithIds.put(R.id.hsvQuickRow1, 14);
        sViewsWithIds.put(R.id.llQuickRow1, 15);
        sViewsWithIds.put(R.id.quickRow2, 16);
        sViewsWithIds.put(R.id.hsvQuickRow2, 17);
        sViewsWithIds.put(R.id.llQuickRow2, 18);
        sViewsWithIds.put(R.id.vpLive, 19);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;

    public FragmentLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 must cover the highest slot used below, 19, since each index reads one
        // element of the returned array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. Slot 7 is wrapped in
        // its own ItemLiveQuickCategoryBinding, or left null when that slot is empty.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (com.example.obs.player.ui.widget.DampingHorizontalScrollView) bindings[14]
            , (com.example.obs.player.ui.widget.DampingHorizontalScrollView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (com.drake.brv.PageRefreshLayout) bindings[11]
            , bindings[7] != null ? ItemLiveQuickCategoryBinding.bind((android.view.View) bindings[7]) : null
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[13]
            , (com.drake.engine.widget.FixedViewPager) bindings[19]
            );
        // Tags on the views bound here are cleared once the views have been collected into fields.
        this.ivLiveLeaderboard.setTag(null);
        this.ivNotice.setTag(null);
        this.ivSearch.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.quickNext.setTag(null);
        setRootTag(root);
        // This sets bit 0x2, so the first pass applies both the click listeners and the language
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the all-ones starting value; 0x2 alone
                // still passes both checks in executeBindings, because the mask 0x3 includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a rebind is still
            // outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 47 is accepted; any other id returns false and changes nothing. A
        // non-LiveFragment object passed for 47 makes the cast throw ClassCastException.
        if (47 == variableId) {
            setV((LiveFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setV(@Nullable LiveFragment V) {
        // The field is written before the bit is set, so a pass that sees 0x1 reads the new
        // fragment. Null is accepted and is passed on to the click-listener calls.
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a setV that races with this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.obs.player.ui.fragment.main.LiveFragment mV = this.mV;

        // For example, after setV alone the flags are 0x1, so only the four click listeners are
        // reattached with the new fragment.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingComponent.setThrottleClickListener(this.ivLiveLeaderboard, mV);
            DataBindingComponent.setThrottleClickListener(this.ivNotice, mV);
            DataBindingComponent.setThrottleClickListener(this.ivSearch, mV);
            DataBindingComponent.setThrottleClickListener(this.quickNext, mV);
        }
        // Only a full invalidation reapplies the language text, because its key is constant and
        // does not depend on the fragment.
        if ((dirtyFlags & 0x2L) != 0) {
            ProjectDataBindingComponent.setLanguageText(this.mboundView2, 
        		"search.anchor.ph"
        		, null
        		);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): V
        flag 1 (0x2L): null
    flag mapping end*/
}
