/*
 * Shows a SocketBannerBean as a banner: background, image, content text, and a button drawable and
 * label whose visibility follows one flag on the bean. setData, or a whole-object change
 * notification from the bean, sets bit 0; invalidateAll sets bit 1; either one schedules
 * executeBindings. executeBindings snapshots and clears the flags, reads each bean getter once,
 * and pushes the values to five views when either bit was set. The bean is observed through slot
 * 0, so replacing it moves the listener to the new object.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.obs.player.model.SocketBannerBean;

public class FragmentSocketBannerBindingImpl extends FragmentSocketBannerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag; bit 0: data changed, bit 1: full rebind
  private  long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public FragmentSocketBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots. With no id map, every view is found by its layout tag, and slot 0 is the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentSocketBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: slot 0 tracks the data bean.
    super(bindingComponent, root, 1
      , (ConstraintLayout) bindings[1]
      , (ImageView) bindings[2]
      , (ImageFilterView) bindings[4]
      , (TextView) bindings[3]
      , (TextView) bindings[5]
      );
    this.clRoot.setTag(null);
    this.image.setTag(null);
    this.imvBg.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvContext.setTag(null);
    this.tvJump.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 on its own forces a refresh of every view, even if the bean has not changed.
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
    // 9 is the id of the "data" variable
    if (9 == variableId) {
      setData((SocketBannerBean) variable);
    }
    else {
      // Any other id is rejected, so callers can tell that the variable does not exist on this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable SocketBannerBean Data) {
    // Drops the listener on the previous bean and listens to the new one, so later changes on the
    // old object no longer rebind these views.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners on this binding that variable 9 changed; this happens before the views
    // are refreshed.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeData((SocketBannerBean) object, fieldId);
    }
    return false;
  }
  /**
   * Any field id other than 0 returns false and leaves the flags alone, so only whole-bean
   * notifications refresh the views.
   */
  private boolean onChangeData(SocketBannerBean Data, int fieldId) {
    // 0 means every property changed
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SocketBannerBean data = mData;
    boolean dataBtnVisibilityGONE = false;
    int dataBtnVisibility = 0;
    java.lang.String dataButtonText = null;
    java.lang.String dataContentStr = null;
    int dataCollectRewardBannerBg = 0;
    android.graphics.drawable.Drawable dataBtnBg = null;

    // Mask 0x3 covers both a new bean and a full rebind. With a null bean the defaults stand:
    // background 0, null texts and drawable, and the button visible.
    if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.collectRewardBannerBg
                    dataCollectRewardBannerBg = data.getCollectRewardBannerBg();
                    // read data.buttonText
                    dataButtonText = data.getButtonText();
                    // read data.contentStr
                    dataContentStr = data.getContentStr();
                    // read data.btnVisibilityGONE
                    dataBtnVisibilityGONE = data.getBtnVisibilityGONE();
                    // read data.btnBg
                    dataBtnBg = data.getBtnBg();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(dataBtnVisibilityGONE) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // For example, getBtnVisibilityGONE() returning true gives View.GONE (8) for both
                // imvBg and tvJump; false gives View.VISIBLE (0).
                dataBtnVisibility = dataBtnVisibilityGONE ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        com.drake.engine.databinding.BindingAdapters.setBackground(this.clRoot, dataCollectRewardBannerBg);
        // The image adapter receives the whole bean, null included, rather than a single property.
        com.example.obs.player.component.databinding.ProjectDataBindingComponent.setSrc(this.image, data);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imvBg, dataBtnBg);
        this.imvBg.setVisibility(dataBtnVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContext, dataContentStr);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJump, dataButtonText);
        this.tvJump.setVisibility(dataBtnVisibility);
    }
  }
}
