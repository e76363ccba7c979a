/*
 * Fills the item_home_notify binding: it shows the model's message count in tvSum, makes that view
 * invisible when the count is not positive, and sets tvTitle from the language key
 * common.latestNews. Dirty bits in one long, guarded by synchronized(this), decide the work. Bit
 * 0x1 from setM or 0x2 from invalidateAll refreshes the count, while only 0x2 sets the title. Both
 * methods mark their bit before requesting a rebind, and executeBindings takes and clears the bits
 * in one locked step.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drake.engine.databinding.DataBindingComponent;
import com.example.obs.player.R;

public class ItemHomeNotifyBindingImpl extends ItemHomeNotifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // clMore and rvNotify carry no bound values, so they are found by id and placed in slots 3
        // and 4 of the bindings array.
        sViewsWithIds.put(R.id.clMore, 3);
        sViewsWithIds.put(R.id.rvNotify, 4);
    }

    public ItemHomeNotifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root card (0), tvTitle (1), tvSum (2), clMore (3) and rvNotify (4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHomeNotifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Only views found by tag have their tag cleared; clMore and rvNotify were found by id and
        // are left alone.
        this.cardView.setTag(null);
        this.tvSum.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass fills both the count and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that reaches the title branch, so an invalidate has to carry
                // it.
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
        // Only id 22, the one setM notifies, is accepted; any other id returns false.
        if (22 == variableId) {
            setM((com.example.obs.player.model.HomeNewsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.example.obs.player.model.HomeNewsModel Model) {
        this.mM = Model;
        synchronized(this) {
            // Bit 0x1 alone refreshes the count but never the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears under the lock, so a setM made during this pass is kept for the
            // next one.
            mDirtyFlags = 0;
        }
        int modelMessageNum = 0;
        boolean modelMessageNumInt0 = false;
        com.example.obs.player.model.HomeNewsModel model = this.mM;
        int modelMessageNumInt0ViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves the count at 0, so tvSum is given 0 and made invisible.
                if (model != null) {
                    // read model.messageNum
                    modelMessageNum = model.getMessageNum();
                }


                // read model.messageNum > 0
                modelMessageNumInt0 = (modelMessageNum) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelMessageNumInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        // read model.messageNum > 0 ? View.VISIBLE : View.INVISIBLE
        modelMessageNumInt0ViewVISIBLEViewINVISIBLE = ((modelMessageNumInt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        if ((dirtyFlags & 0x3L) != 0) {

            // The number is written even when the view is made invisible, so it is already current
            // if a later count makes it visible.
            DataBindingComponent.setTextOfNumber(this.tvSum, modelMessageNum);
            this.tvSum.setVisibility(modelMessageNumInt0ViewVISIBLEViewINVISIBLE);
        }
        // The title uses no model field, so a plain setM skips it; only a pass carrying bit 0x2
        // sets it.
        if ((dirtyFlags & 0x2L) != 0) {

            // The key string is fixed here and the third argument is always null.
            com.example.obs.player.component.databinding.ProjectDataBindingComponent.setLanguageText(this.tvTitle, "common.latestNews", null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
