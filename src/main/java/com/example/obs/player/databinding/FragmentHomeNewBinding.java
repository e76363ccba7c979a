package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.o0_2;
import androidx.annotation.q0_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.databinding.m_2;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;
import com.example.obs.player.R;
import com.example.obs.player.ui.fragment.main.NewHomeFragment;
import com.example.obs.player.ui.widget.BottomArcImageView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract holder of the views from fragment_home_new. The concrete subclass does the binding and
 * implements setV.
 */
public abstract class FragmentHomeNewBinding extends ViewDataBinding {
  @o0_2
  public final AppBarLayout appbar;

  @o0_2
  public final ConstraintLayout clAdvert;

  @o0_2
  public final AppCompatImageView imv1;

  @o0_2
  public final AppCompatImageView imvAdvertClose;

  @o0_2
  public final AppCompatImageView imvAdvertOpen;

  @o0_2
  public final AppCompatImageView imvArea;

  @o0_2
  public final BottomArcImageView imvBg;

  @o0_2
  public final AppCompatImageView imvMsg;

  @o0_2
  public final AppCompatImageView imvShare;

  @o0_2
  public final AppCompatImageView imvTurntable;

  @o0_2
  public final AppCompatImageView ivUnreadMsg;

  @o0_2
  public final ConstraintLayout linArea;

  @c_2
  protected NewHomeFragment mV;

  @o0_2
  public final PageRefreshLayout page;

  @o0_2
  public final RecyclerView rv;

  @o0_2
  public final StateLayout state;

  @o0_2
  public final View statusView;

  @o0_2
  public final ConstraintLayout toolbar;

  @o0_2
  public final AppCompatTextView tvArea;

  /**
   * The subclass must pass the views in exactly this parameter order. Nine of them are
   * AppCompatImageView and three are ConstraintLayout, so a swap would still compile.
   */
  protected FragmentHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ConstraintLayout clAdvert, AppCompatImageView imv1,
      AppCompatImageView imvAdvertClose, AppCompatImageView imvAdvertOpen, AppCompatImageView imvArea,
      BottomArcImageView imvBg, AppCompatImageView imvMsg, AppCompatImageView imvShare,
      AppCompatImageView imvTurntable, AppCompatImageView ivUnreadMsg, ConstraintLayout linArea,
      PageRefreshLayout page, RecyclerView rv, StateLayout state, View statusView, ConstraintLayout toolbar,
      AppCompatTextView tvArea) {
    // _localFieldCount is the number of observable fields the subclass tracks. It goes unchanged
    // to ViewDataBinding.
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

  @q0_2
  public NewHomeFragment getV() {
    return mV;
  }

  /**
   * The subclass decides which dirty flags a new value marks and whether it rebinds.
   */
  public abstract void setV(@q0_2 NewHomeFragment v);

  @o0_2
  public static FragmentHomeNewBinding inflate(@o0_2 LayoutInflater inflater) {
    // The overloads without a component pass m_2.i() on. Every path inflates
    // R.layout.fragment_home_new.
    return inflate(inflater, m_2.i());
  }

  @o0_2
  public static FragmentHomeNewBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m_2.i());
  }

  @Deprecated
  @o0_2
  public static FragmentHomeNewBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 Object component) {
    // With root null and attachToRoot false, the layout is inflated detached from any parent.
    return ViewDataBinding.<FragmentHomeNewBinding>inflateInternal(inflater, R.layout.fragment_home_new, null, false, component);
  }

  @Deprecated
  @o0_2
  public static FragmentHomeNewBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot, @q0_2 Object component) {
    return ViewDataBinding.<FragmentHomeNewBinding>inflateInternal(inflater, R.layout.fragment_home_new, root, attachToRoot, component);
  }

  public static FragmentHomeNewBinding bind(@o0_2 View view) {
    return bind(view, m_2.i());
  }

  @Deprecated
  public static FragmentHomeNewBinding bind(@o0_2 View view, @q0_2 Object component) {
    // The view must be the root of a fragment_home_new layout, because the result is cast to this
    // type.
    return (FragmentHomeNewBinding)bind(component, view, R.layout.fragment_home_new);
  }
}
