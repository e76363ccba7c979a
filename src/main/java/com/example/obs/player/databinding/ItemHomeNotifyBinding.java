package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.o0_2;
import androidx.annotation.q0_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.databinding.m_2;
import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.player.R;
import com.example.obs.player.model.HomeNewsModel;

/**
 * Binding for R.layout.item_home_notify. It holds the card, the "more" container, the list, the
 * count text and the title, plus the HomeNewsModel in mM.
 */
public abstract class ItemHomeNotifyBinding extends ViewDataBinding {
  @o0_2
  public final CardView cardView;

  @o0_2
  public final ConstraintLayout clMore;

  @o0_2
  public final RecyclerView rvNotify;

  @o0_2
  public final TextView tvSum;

  @o0_2
  public final AppCompatTextView tvTitle;

  @c_2
  protected HomeNewsModel mM;

  /**
   * The views are assigned once. The parameter order must match the casts from the subclass's
   * bindings array.
   */
  protected ItemHomeNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout clMore, RecyclerView rvNotify, TextView tvSum,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.clMore = clMore;
    this.rvNotify = rvNotify;
    this.tvSum = tvSum;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses set mM here and must also mark the binding dirty so the count is rebound.
   */
  public abstract void setM(@q0_2 HomeNewsModel model);

  @q0_2
  public HomeNewsModel getM() {
    return mM;
  }

  /**
   * Uses m_2.i() as the component. The view must be the root of item_home_notify, or the cast
   * fails.
   */
  public static ItemHomeNotifyBinding bind(@o0_2 View view) {
    return bind(view, m_2.i());
  }

  @Deprecated
  public static ItemHomeNotifyBinding bind(@o0_2 View view, @q0_2 Object component) {
    return (ItemHomeNotifyBinding)bind(component, view, R.layout.item_home_notify);
  }

  @o0_2
  public static ItemHomeNotifyBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m_2.i());
  }

  @o0_2
  public static ItemHomeNotifyBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, m_2.i());
  }

  @Deprecated
  @o0_2
  public static ItemHomeNotifyBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot, @q0_2 Object component) {
    return (ItemHomeNotifyBinding)inflateInternal(inflater, R.layout.item_home_notify, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches; the caller adds the returned root.
   */
  @Deprecated
  @o0_2
  public static ItemHomeNotifyBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 Object component) {
    return (ItemHomeNotifyBinding)inflateInternal(inflater, R.layout.item_home_notify, null, false, component);
  }
}
