package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.o0_2;
import androidx.annotation.q0_2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.m_2;
import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.player.R;

/**
 * Binding for R.layout.item_home_shortcut with only the RecyclerView. There is no model variable,
 * so there is no setM or getM.
 */
public abstract class ItemHomeShortcutBinding extends ViewDataBinding {
  @o0_2
  public final RecyclerView rvShortcut;

  /**
   * The single view is stored once, and nothing else is bound.
   */
  protected ItemHomeShortcutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvShortcut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvShortcut = rvShortcut;
  }

  /**
   * Uses m_2.i() as the component. The view must be the root of item_home_shortcut.
   */
  public static ItemHomeShortcutBinding bind(@o0_2 View view) {
    return bind(view, m_2.i());
  }

  @Deprecated
  public static ItemHomeShortcutBinding bind(@o0_2 View view, @q0_2 Object component) {
    return (ItemHomeShortcutBinding)bind(component, view, R.layout.item_home_shortcut);
  }

  @o0_2
  public static ItemHomeShortcutBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m_2.i());
  }

  @o0_2
  public static ItemHomeShortcutBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, m_2.i());
  }

  @Deprecated
  @o0_2
  public static ItemHomeShortcutBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot, @q0_2 Object component) {
    return (ItemHomeShortcutBinding)inflateInternal(inflater, R.layout.item_home_shortcut, root, attachToRoot, component);
  }

  @Deprecated
  @o0_2
  public static ItemHomeShortcutBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 Object component) {
    // Inflates with no parent and never attaches; the caller adds the returned root.
    return (ItemHomeShortcutBinding)inflateInternal(inflater, R.layout.item_home_shortcut, null, false, component);
  }
}
