package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.o0_2;
import androidx.annotation.q0_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.databinding.m_2;

import com.example.obs.player.R;
import com.example.obs.player.model.HomeHotGameTitle;

/**
 * Binding for R.layout.item_home_hot_title. It holds the two text views and the HomeHotGameTitle
 * model in mM. Subclasses provide setM so that setting the model also marks the binding dirty.
 */
public abstract class ItemHomeHotTitleBinding extends ViewDataBinding {
  @o0_2
  public final AppCompatTextView tvMore;

  @o0_2
  public final AppCompatTextView tvTitle;

  @c_2
  protected HomeHotGameTitle mM;

  /**
   * The views are assigned once here. Their order, tvMore then tvTitle, must match the casts the
   * subclass makes from its bindings array.
   */
  protected ItemHomeHotTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvMore, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  public abstract void setM(@q0_2 HomeHotGameTitle model);

  @q0_2
  public HomeHotGameTitle getM() {
    return mM;
  }

  /**
   * Uses m_2.i() as the component. The result is cast, so the view must be the root of
   * item_home_hot_title.
   */
  public static ItemHomeHotTitleBinding bind(@o0_2 View view) {
    return bind(view, m_2.i());
  }

  @Deprecated
  public static ItemHomeHotTitleBinding bind(@o0_2 View view, @q0_2 Object component) {
    return (ItemHomeHotTitleBinding)bind(component, view, R.layout.item_home_hot_title);
  }

  @o0_2
  public static ItemHomeHotTitleBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m_2.i());
  }

  @o0_2
  public static ItemHomeHotTitleBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, m_2.i());
  }

  @Deprecated
  @o0_2
  public static ItemHomeHotTitleBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot, @q0_2 Object component) {
    return (ItemHomeHotTitleBinding)inflateInternal(inflater, R.layout.item_home_hot_title, root, attachToRoot, component);
  }

  @Deprecated
  @o0_2
  public static ItemHomeHotTitleBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 Object component) {
    // Inflates with no parent and never attaches; the caller adds the returned root itself.
    return (ItemHomeHotTitleBinding)inflateInternal(inflater, R.layout.item_home_hot_title, null, false, component);
  }
}
