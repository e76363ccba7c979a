/*
 * Keeps the fragment_home_new views in sync with mV and the region field it exposes.
 * executeBindings reads v.getRegion() and watches that ObservableField in slot 0. It copies the
 * Region's squareFlags into imvArea through BindingAdapters.loadImage and its localizeName into
 * tvArea, and it passes v to setThrottleClickListener on six views. Three dirty bits drive this:
 * 0x1 from onChangeVRegion, 0x2 from setV and 0x4 from invalidateAll, while the masks 0x7 and 0x6
 * pick which blocks rerun. Flags are read and cleared under the instance lock, and views are only
 * written inside executeBindings.
 */
package com.example.obs.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;

import com.drake.engine.databinding.DataBindingComponent;
import com.example.obs.player.R;

public class FragmentHomeNewBindingImpl extends FragmentHomeNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9 to 18 come from view ids, and slots 1 to 8 hold the views written in
        // executeBindings. Slot 0 is the root, which is why mapBindings is asked for 19 slots.
        sViewsWithIds.put(R.id.page, 9);
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.imvBg, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.imv1, 13);
        sViewsWithIds.put(R.id.ivUnreadMsg, 14);
        sViewsWithIds.put(R.id.state, 15);
        sViewsWithIds.put(R.id.rv, 16);
        sViewsWithIds.put(R.id.cl_advert, 17);
        sViewsWithIds.put(R.id.statusView, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills all 19 slots before the private constructor casts
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentHomeNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.example.obs.player.ui.widget.BottomArcImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.drake.brv.PageRefreshLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.drake.statelayout.StateLayout) bindings[15]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The eight views cleared here, plus the root, are exactly those in slots 0 to 8.
        this.imvAdvertClose.setTag(null);
        this.imvAdvertOpen.setTag(null);
        this.imvArea.setTag(null);
        this.imvMsg.setTag(null);
        this.imvShare.setTag(null);
        this.imvTurntable.setTag(null);
        this.linArea.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvArea.setTag(null);
        setRootTag(root);
        // Sets 0x4, which falls inside both masks, so the first pass reads the region and sets
        // every click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47 is the same id that setV notifies with, and other ids return false.
        if (47 == variableId) {
            setV((com.example.obs.player.ui.fragment.main.NewHomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.example.obs.player.ui.fragment.main.NewHomeFragment V) {
        this.mV = V;
        synchronized(this) {
            // Flag 1 (0x2L) is inside mask 0x7 and mask 0x6. A new v therefore re-reads the region
            // and also reruns the setThrottleClickListener calls.
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells listeners on this binding that variable 47 changed, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable slot, from the 1 passed to super, and
                // updateRegistration only ever puts v's region field there.
                return onChangeVRegion((ObservableField<com.example.obs.player.utils.Region>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVRegion(ObservableField<com.example.obs.player.utils.Region> VRegion, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    // A region change only sets 0x1, which lies in mask 0x7 but not in 0x6. The
                    // next pass therefore reloads the image and text without touching the click
                    // listeners.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so that a flag set while this pass runs survives
            // for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block below uses the same value even if setV runs meanwhile.
        com.example.obs.player.ui.fragment.main.NewHomeFragment v = mV;
        ObservableField<com.example.obs.player.utils.Region> vRegion = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxVRegionBHomeLocalizeName = null;
        ObservableField<com.example.obs.player.utils.Region> vRegion1 = null;
        com.example.obs.player.utils.Region androidxDatabindingViewDataBindingSafeUnboxVRegionBHomeArea = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxVRegionBHomeSquareFlags = null;

        // Entered for any of the three bits, so each pass that can change the region's image or
        // text reads it again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (v != null) {
                    // read v.region
                    vRegion = v.getRegion();
                }
                vRegion1 = vRegion;
            // Slot 0 now listens to the current region field, so swapping v moves the watch to the
            // new field. A null field leaves the slot unwatched.
            updateRegistration(0, vRegion1);


                if (vRegion1 != null) {
                    // read v.region.get()
                    androidxDatabindingViewDataBindingSafeUnboxVRegionBHomeArea = vRegion1.get();
                }


                // If v, its region or get() is null, both strings stay null and are still passed on
                // below.
                if (androidxDatabindingViewDataBindingSafeUnboxVRegionBHomeArea != null) {
                    // read v.region.get().squareFlags
                    androidxDatabindingViewDataBindingSafeUnboxVRegionBHomeSquareFlags = androidxDatabindingViewDataBindingSafeUnboxVRegionBHomeArea.getSquareFlags();
                    // read v.region.get().localizeName
                    androidxDatabindingViewDataBindingSafeUnboxVRegionBHomeLocalizeName = androidxDatabindingViewDataBindingSafeUnboxVRegionBHomeArea.getLocalizeName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            DataBindingComponent.setThrottleClickListener(this.imvAdvertClose, v);
            DataBindingComponent.setThrottleClickListener(this.imvAdvertOpen, v);
            DataBindingComponent.setThrottleClickListener(this.imvMsg, v);
            DataBindingComponent.setThrottleClickListener(this.imvShare, v);
            DataBindingComponent.setThrottleClickListener(this.imvTurntable, v);
            DataBindingComponent.setThrottleClickListener(this.linArea, v);
        }
        // TextViewBindingAdapter.setText leaves tvArea untouched when the text equals what it
        // already shows.
        if ((dirtyFlags & 0x7L) != 0) {

            com.example.obs.player.component.databinding.BindingAdapters.loadImage(this.imvArea, androidxDatabindingViewDataBindingSafeUnboxVRegionBHomeSquareFlags, null, false, false);
            TextViewBindingAdapter.setText(this.tvArea, androidxDatabindingViewDataBindingSafeUnboxVRegionBHomeLocalizeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v.region
        flag 1 (0x2L): v
        flag 2 (0x4L): null
    flag mapping end*/
}
