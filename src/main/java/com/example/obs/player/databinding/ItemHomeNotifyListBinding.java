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

import com.example.obs.player.R;
import com.example.obs.player.model.HomeNewsBean;

/**
 * Binding for R.layout.item_home_notify_list. It holds the cover image, the container item, the
 * time, the content and the title, plus the HomeNewsBean in mM.
 */
public abstract class ItemHomeNotifyListBinding extends ViewDataBinding {
  @o0_2
  public final AppCompatImageView imvCover;

  @o0_2
  public final ConstraintLayout item;

  @o0_2
  public final AppCompatTextView time;

  @o0_2
  public final AppCompatTextView tvContent;

  @o0_2
  public final AppCompatTextView tvTitle;

  @c_2
  protected HomeNewsBean mM;

  /**
   * The views are assigned once. The parameter order must match the subclass's casts from its
   * bindings array.
   */
  protected ItemHomeNotifyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imvCover, ConstraintLayout item, AppCompatTextView time,
      AppCompatTextView tvContent, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvCover = imvCover;
    this.item = item;
    this.time = time;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses store the bean in mM and must flag the binding dirty so every field is rebound.
   */
  public abstract void setM(@q0_2 HomeNewsBean model);

  @q0_2
  public HomeNewsBean getM() {
    return mM;
  }

  /**
   * Uses m_2.i() as the component. The view must be the root of item_home_notify_list.
   */
  public static ItemHomeNotifyListBinding bind(@o0_2 View view) {
    return bind(view, m_2.i());
  }

  @Deprecated
  public static ItemHomeNotifyListBinding bind(@o0_2 View view, @q0_2 Object component) {
    return (ItemHomeNotifyListBinding)bind(component, view, R.layout.item_home_notify_list);
  }

  @o0_2
  public static ItemHomeNotifyListBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m_2.i());
  }

  @o0_2
  public static ItemHomeNotifyListBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, m_2.i());
  }

  @Deprecated
  @o0_2
  public static ItemHomeNotifyListBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot, @q0_2 Object component) {
    return (ItemHomeNotifyListBinding)inflateInternal(inflater, R.layout.item_home_notify_list, root, attachToRoot, component);
  }

  @Deprecated
  @o0_2
  public static ItemHomeNotifyListBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 Object component) {
    // Inflates with no parent and never attaches; the caller adds the returned root.
    return (ItemHomeNotifyListBinding)inflateInternal(inflater, R.layout.item_home_notify_list, null, false, component);
  }
}
