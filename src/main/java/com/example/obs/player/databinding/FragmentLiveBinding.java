/*
 * Declares the binding type for R.layout.fragment_live: public final references to the layout's
 * views, a nested ItemLiveQuickCategoryBinding for quickCategory, a bindable mV slot, and static
 * factories. The constructor only stores what it receives and passes the bindingComponent, root
 * and local field count to ViewDataBinding. setV and all rebinding logic belong to the concrete
 * subclass. The plain inflate and bind overloads delegate to the deprecated ones that take a
 * component, so each path ends in inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.drake.brv.PageRefreshLayout;
import com.drake.engine.widget.FixedViewPager;
import com.example.obs.player.R;
import com.example.obs.player.ui.fragment.main.LiveFragment;
import com.example.obs.player.ui.widget.DampingHorizontalScrollView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentLiveBinding extends ViewDataBinding {
  // views
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final DampingHorizontalScrollView hsvQuickRow1;

  @NonNull
  public final DampingHorizontalScrollView hsvQuickRow2;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final ImageView ivLiveLeaderboard;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final RelativeLayout ivSearch;

  @NonNull
  public final ImageView ivUnreadMsg;

  @NonNull
  public final LinearLayoutCompat llQuickRow1;

  @NonNull
  public final LinearLayoutCompat llQuickRow2;

  @NonNull
  public final PageRefreshLayout page;

  /**
   * Unlike the other fields, this is a binding object rather than a view, and the included
   * layout's views are reached through it.
   */
  @NonNull
  public final ItemLiveQuickCategoryBinding quickCategory;

  @NonNull
  public final FrameLayout quickNext;

  @NonNull
  public final ConstraintLayout quickRow2;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final View viewLine;

  @NonNull
  public final FixedViewPager vpLive;

  // variables
  @Bindable
  protected LiveFragment mV;

  /**
   * The subclass passes each argument already cast from its bindings array, so the order here must
   * match the order in which it casts them.
   */
  protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, DampingHorizontalScrollView hsvQuickRow1,
      DampingHorizontalScrollView hsvQuickRow2, ImageView icSearch, ImageView ivLiveLeaderboard,
      ImageView ivNotice, RelativeLayout ivSearch, ImageView ivUnreadMsg,
      LinearLayoutCompat llQuickRow1, LinearLayoutCompat llQuickRow2, PageRefreshLayout page,
      ItemLiveQuickCategoryBinding quickCategory, FrameLayout quickNext, ConstraintLayout quickRow2,
      ConstraintLayout toolbar, View viewLine, FixedViewPager vpLive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.hsvQuickRow1 = hsvQuickRow1;
    this.hsvQuickRow2 = hsvQuickRow2;
    this.icSearch = icSearch;
    this.ivLiveLeaderboard = ivLiveLeaderboard;
    this.ivNotice = ivNotice;
    this.ivSearch = ivSearch;
    this.ivUnreadMsg = ivUnreadMsg;
    this.llQuickRow1 = llQuickRow1;
    this.llQuickRow2 = llQuickRow2;
    this.page = page;
    this.quickCategory = quickCategory;
    this.quickNext = quickNext;
    this.quickRow2 = quickRow2;
    this.toolbar = toolbar;
    this.viewLine = viewLine;
    this.vpLive = vpLive;
  }

  @Nullable
  public LiveFragment getV() {
    return mV;
  }

  public abstract void setV(@Nullable LiveFragment v);

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent() on. Every path inflates
    // R.layout.fragment_live.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false the view has no parent. A non-null root with false
    // only lends its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching.
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }

  public static FragmentLiveBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_live, so nothing new is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to fragment_live.
    return (FragmentLiveBinding)bind(component, view, R.layout.fragment_live);
  }
}
