/*
 * Declares the binding type for R.layout.fragment_home_new: public final references to the
 * layout's views, a bindable mV slot, and static factories that inflate the layout or attach to an
 * existing view. Subclasses supply setV and the rebinding logic. The constructor only stores the
 * view references it is given and passes the bindingComponent, root and local field count to
 * ViewDataBinding. Callers go through inflate or bind rather than the constructor, since those
 * return the concrete subclass for the layout.
 */
package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;
import com.example.obs.player.R;
import com.example.obs.player.ui.fragment.main.NewHomeFragment;
import com.example.obs.player.ui.widget.BottomArcImageView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentHomeNewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clAdvert;

  @NonNull
  public final AppCompatImageView imv1;

  @NonNull
  public final AppCompatImageView imvAdvertClose;

  @NonNull
  public final AppCompatImageView imvAdvertOpen;

  @NonNull
  public final AppCompatImageView imvArea;

  @NonNull
  public final BottomArcImageView imvBg;

  @NonNull
  public final AppCompatImageView imvMsg;

  @NonNull
  public final AppCompatImageView imvShare;

  @NonNull
  public final AppCompatImageView imvTurntable;

  @NonNull
  public final AppCompatImageView ivUnreadMsg;

  @NonNull
  public final ConstraintLayout linArea;

  /**
   * FragmentHomeNewBindingImpl writes this in setV and reads it in executeBindings, and it may be
   * null.
   */
  @Bindable
  protected NewHomeFragment mV;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvArea;

  /**
   * Each view argument arrives already cast by the subclass from its bindings array.
   * _localFieldCount tells ViewDataBinding how many observable slots to keep.
   */
  protected FragmentHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ConstraintLayout clAdvert, AppCompatImageView imv1,
      AppCompatImageView imvAdvertClose, AppCompatImageView imvAdvertOpen, AppCompatImageView imvArea,
      BottomArcImageView imvBg, AppCompatImageView imvMsg, AppCompatImageView imvShare,
      AppCompatImageView imvTurntable, AppCompatImageView ivUnreadMsg, ConstraintLayout linArea,
      PageRefreshLayout page, RecyclerView rv, StateLayout state, View statusView, ConstraintLayout toolbar,
      AppCompatTextView tvArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.clAdvert = clAdvert;
    this.imv1 = imv1;
    this.imvAdvertClose = imvAdvertClose;
    this.imvAdvertOpen = imvAdvertOpen;
    this.imvArea = imvArea;
    this.imvBg = imvBg;
    this.imvMsg = imvMsg;
    this.imvShare = imvShare;
    this.imvTurntable = imvTurntable;
    this.ivUnreadMsg = ivUnreadMsg;
    this.linArea = linArea;
    this.page = page;
    this.rv = rv;
    this.state = state;
    this.statusView = statusView;
    this.toolbar = toolbar;
    this.tvArea = tvArea;
  }

  @Nullable
  public NewHomeFragment getV() {
    // Returns the last value stored by setV, or null before any call.
    return mV;
  }

  public abstract void setV(@Nullable NewHomeFragment v);

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent() on. Every path inflates
    // R.layout.fragment_home_new.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false, as in the one-argument form, the inflated view has
    // no parent. A non-null root with false only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeNewBinding>inflateInternal(inflater, R.layout.fragment_home_new, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeNewBinding>inflateInternal(inflater, R.layout.fragment_home_new, root, attachToRoot, component);
  }

  public static FragmentHomeNewBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from fragment_home_new instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_home_new, because ViewDataBinding.bind looks
    // the binding up by that layout id.
    return (FragmentHomeNewBinding)bind(component, view, R.layout.fragment_home_new);
  }
}
