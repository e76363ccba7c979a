package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.o0_2;
import androidx.annotation.q0_2;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.databinding.m_2;

import com.drake.brv.PageRefreshLayout;
import com.drake.engine.widget.FixedViewPager;
import com.example.obs.player.R;
import com.example.obs.player.ui.fragment.main.LiveFragment;
import com.example.obs.player.ui.widget.DampingHorizontalScrollView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract holder of the views from fragment_live. The concrete subclass implements setV.
 */
public abstract class FragmentLiveBinding extends ViewDataBinding {
  // views
  @o0_2
  public final AppBarLayout appBar;

  @o0_2
  public final DampingHorizontalScrollView hsvQuickRow1;

  @o0_2
  public final DampingHorizontalScrollView hsvQuickRow2;

  @o0_2
  public final ImageView icSearch;

  @o0_2
  public final ImageView ivLiveLeaderboard;

  @o0_2
  public final ImageView ivNotice;

  @o0_2
  public final RelativeLayout ivSearch;

  @o0_2
  public final ImageView ivUnreadMsg;

  @o0_2
  public final LinearLayoutCompat llQuickRow1;

  @o0_2
  public final LinearLayoutCompat llQuickRow2;

  @o0_2
  public final PageRefreshLayout page;

  /**
   * A nested binding for an included layout rather than a View. Its own views are reached through
   * it.
   */
  @o0_2
  public final ItemLiveQuickCategoryBinding quickCategory;

  @o0_2
  public final FrameLayout quickNext;

  @o0_2
  public final ConstraintLayout quickRow2;

  @o0_2
  public final ConstraintLayout toolbar;

  @o0_2
  public final View viewLine;

  @o0_2
  public final FixedViewPager vpLive;

  // variables
  @c_2
  protected LiveFragment mV;

  /**
   * The subclass must pass the views in exactly this parameter order. ImageView,
   * LinearLayoutCompat, ConstraintLayout and DampingHorizontalScrollView each appear more than
   * once, so a swap would still compile.
   */
  protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, DampingHorizontalScrollView hsvQuickRow1,
      DampingHorizontalScrollView hsvQuickRow2, ImageView icSearch, ImageView ivLiveLeaderboard,
      ImageView ivNotice, RelativeLayout ivSearch, ImageView ivUnreadMsg,
      LinearLayoutCompat llQuickRow1, LinearLayoutCompat llQuickRow2, PageRefreshLayout page,
      ItemLiveQuickCategoryBinding quickCategory, FrameLayout quickNext, ConstraintLayout quickRow2,
      ConstraintLayout toolbar, View viewLine, FixedViewPager vpLive) {
    // _localFieldCount is the number of observable fields the subclass tracks. It goes unchanged
    // to ViewDataBinding.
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

  @q0_2
  public LiveFragment getV() {
    return mV;
  }

  /**
   * The subclass decides which dirty flags a new value marks and whether it rebinds.
   */
  public abstract void setV(@q0_2 LiveFragment v);

  @o0_2
  public static FragmentLiveBinding inflate(@o0_2 LayoutInflater inflater) {
    // The overloads without a component pass m_2.i() on. Every path inflates
    // R.layout.fragment_live.
    return inflate(inflater, m_2.i());
  }

  @o0_2
  public static FragmentLiveBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m_2.i());
  }

  @Deprecated
  @o0_2
  public static FragmentLiveBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 Object component) {
    // With root null and attachToRoot false, the layout is inflated detached from any parent.
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, null, false, component);
  }

  @Deprecated
  @o0_2
  public static FragmentLiveBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot, @q0_2 Object component) {
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }

  public static FragmentLiveBinding bind(@o0_2 View view) {
    return bind(view, m_2.i());
  }

  @Deprecated
  public static FragmentLiveBinding bind(@o0_2 View view, @q0_2 Object component) {
    // The view must be the root of a fragment_live layout, because the result is cast to this
    // type.
    return (FragmentLiveBinding)bind(component, view, R.layout.fragment_live);
  }
}
