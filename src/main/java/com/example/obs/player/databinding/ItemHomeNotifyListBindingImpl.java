/*
 * Fills the item_home_notify_list binding from a HomeNewsBean. It puts an icon resource into the
 * cover, a time string passed through DateTimeUtil.timeTransform into time, and a title into
 * tvTitle. It also fills a description whose view visibility follows isShowContent. Dirty bits in
 * one long, guarded by synchronized(this), decide when to refresh. setM sets 0x1 and invalidateAll
 * sets 0x2, and either bit rewrites all five views. Both methods mark their bit first and then
 * request a rebind that ends in executeBindings.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drake.engine.databinding.DataBindingComponent;

public class ItemHomeNotifyListBindingImpl extends ItemHomeNotifyListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ItemHomeNotifyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, read as item (0), imvCover (1), tvTitle (2), tvContent (3) and time (4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHomeNotifyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.imvCover.setTag(null);
        this.item.setTag(null);
        this.time.setTag(null);
        this.tvContent.setTag(null);
        // Clears the tags of all five mapped views now that they are held in the bindings array.
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes every view even when no model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, which still passes the 0x3 mask in executeBindings.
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
        // Only id 22, the id setM notifies, is accepted; other ids return false.
        if (22 == variableId) {
            setM((com.example.obs.player.model.HomeNewsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.example.obs.player.model.HomeNewsBean Model) {
        this.mM = Model;
        synchronized(this) {
            // Sets bit 0x1 under the lock, so a pass already running either saw this model or
            // leaves the bit for the next pass.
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
            // Reads and clears in one locked step, so changes made during binding are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelOperateTimeStr = null;
        int modelIcon = 0;
        java.lang.CharSequence modelDesc = null;
        java.lang.String timeTimeTransformModelOperateTimeStr = null;
        java.lang.String modelNewsTitle = null;
        com.example.obs.player.model.HomeNewsBean model = this.mM;
        boolean modelIsShowContent = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model the icon stays 0, the texts stay null and isShowContent stays
                // false.
                if (model != null) {
                    // read model.operateTimeStr
                    modelOperateTimeStr = model.getOperateTimeStr();
                    // read model.icon
                    modelIcon = model.getIcon();
                    // read model.desc
                    modelDesc = model.getDesc();
                    // read model.newsTitle
                    modelNewsTitle = model.getNewsTitle();
                    // read model.isShowContent
                    modelIsShowContent = model.isShowContent();
                }
                // read DateTimeUtil.timeTransform(model.operateTimeStr)
                timeTimeTransformModelOperateTimeStr = com.example.obs.player.utils.DateTimeUtil.timeTransform(modelOperateTimeStr);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The int icon is passed as is, including 0 when there is no model.
            com.example.obs.player.component.databinding.BindingAdapters.setSrc(this.imvCover, modelIcon);
            TextViewBindingAdapter.setText(this.time, timeTimeTransformModelOperateTimeStr);
            // Visibility is set before the text, and it depends only on isShowContent, not on
            // whether desc is empty.
            DataBindingComponent.setVisibleOrGone(this.tvContent, modelIsShowContent);
            TextViewBindingAdapter.setText(this.tvContent, modelDesc);
            TextViewBindingAdapter.setText(this.tvTitle, modelNewsTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
