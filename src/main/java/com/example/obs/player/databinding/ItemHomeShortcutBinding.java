/*
 * Declares the view-binding type for the item_home_shortcut layout, which holds one final
 * reference, rvShortcut, and no bound model. Instances come from the static bind and inflate
 * factories. The overloads without a component pass DataBindingUtil.getDefaultComponent() on to
 * the deprecated ones. Those call ViewDataBinding.bind or inflateInternal with
 * R.layout.item_home_shortcut and cast the result to this type.
 */
package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.player.R;

public abstract class ItemHomeShortcutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvShortcut;

  /**
   * Stores the RecyclerView a subclass located; no other state is kept in this type.
   */
  protected ItemHomeShortcutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvShortcut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvShortcut = rvShortcut;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the component. The view must be the root of item_home_shortcut.
   */
  public static ItemHomeShortcutBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of item_home_shortcut for the cast to
    // succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The one-argument bind delegates here, so every bind path ends in this call.
   */
  @Deprecated
  public static ItemHomeShortcutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeShortcutBinding)bind(component, view, R.layout.item_home_shortcut);
  }

  @NonNull
  public static ItemHomeShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the view is returned
   * unattached.
   */
  @Deprecated
  @NonNull
  public static ItemHomeShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemHomeShortcutBinding)inflateInternal(inflater, R.layout.item_home_shortcut, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned view is detached and no parent layout params are
   * applied.
   */
  @Deprecated
  @NonNull
  public static ItemHomeShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemHomeShortcutBinding)inflateInternal(inflater, R.layout.item_home_shortcut, null, false, component);
  }
}
