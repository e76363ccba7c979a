/*
 * Binds the dialog layout's views to a binding object and tracks whether a rebind is pending. The
 * constructor maps the root and four id'd views into a five-slot array, passes slots 1 to 4 to the
 * superclass and then forces a first rebind. A LiveActivityModel can be set through setVariable or
 * setLiveActivityModel, and a change reported for observable slot 0 sets flag 0x1. executeBindings
 * only clears the flags and writes nothing to any view.
 */
package com.example.obs.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.obs.player.R;

public class DialogTipToyWheelBindingImpl extends DialogTipToyWheelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the slot in the bindings array that the private constructor reads, so
        // changing one means changing the matching cast there.
        sViewsWithIds.put(R.id.gift_list_layout, 1);
        sViewsWithIds.put(R.id.rvHead, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.viewPager2, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogTipToyWheelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 covers slot 0 for the root plus the four id'd views in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogTipToyWheelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and onFieldChange handles it as case 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags runs right after super returns, so this call
        // replaces it with 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 20 is accepted and any other id returns false. A value that is not a
        // LiveActivityModel makes the cast throw.
        if (20 == variableId) {
            setLiveActivityModel((com.example.obs.player.model.LiveActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveActivityModel(@Nullable com.example.obs.player.model.LiveActivityModel LiveActivityModel) {
        // Only the reference is stored: no flag is set and no rebind is requested, so
        // hasPendingBindings is not affected.
        this.mLiveActivityModel = LiveActivityModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveActivityModel((com.example.obs.player.model.LiveActivityModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveActivityModel(com.example.obs.player.model.LiveActivityModel LiveActivityModel, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveActivityModel
        flag 1 (0x2L): null
    flag mapping end*/
}
