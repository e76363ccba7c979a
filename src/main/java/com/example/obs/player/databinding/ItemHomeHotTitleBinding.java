/*
 * Declares the view-binding type for the item_home_hot_title layout. It holds final references to
 * two text views, tvMore and tvTitle, and a nullable HomeHotGameTitle in mM. Callers get an
 * instance from the static bind or inflate factories. Each of those ends in ViewDataBinding.bind
 * or inflateInternal with R.layout.item_home_hot_title and casts the result to this type. The
 * model goes in through the abstract setM, which an implementing subclass uses to store mM and
 * schedule a refresh. getM only reads the field back.
 */
package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.example.obs.player.R;
import com.example.obs.player.model.HomeHotGameTitle;

public abstract class ItemHomeHotTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the model last passed to setM; it stays null until then, and getM returns it as stored.
   */
  @Bindable
  protected HomeHotGameTitle mM;

  /**
   * A subclass calls this with views it has already located and cast; _localFieldCount is passed
   * straight on to ViewDataBinding.
   */
  protected ItemHomeHotTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvMore, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  public abstract void setM(@Nullable HomeHotGameTitle model);

  @Nullable
  public HomeHotGameTitle getM() {
    return mM;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the component. The result is cast, so the view must be the root of
   * item_home_hot_title.
   */
  public static ItemHomeHotTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The one-argument bind delegates here with the default component, so every bind path for this
   * layout ends in this call.
   */
  @Deprecated
  public static ItemHomeHotTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeHotTitleBinding)bind(component, view, R.layout.item_home_hot_title);
  }

  /**
   * Passes the default component and leaves attaching to the four-argument overload.
   */
  @NonNull
  public static ItemHomeHotTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeHotTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout params for the inflated view.
   */
  @Deprecated
  @NonNull
  public static ItemHomeHotTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemHomeHotTitleBinding)inflateInternal(inflater, R.layout.item_home_hot_title, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned view is detached and no parent
   * layout params are applied to it.
   */
  @Deprecated
  @NonNull
  public static ItemHomeHotTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemHomeHotTitleBinding)inflateInternal(inflater, R.layout.item_home_hot_title, null, false, component);
  }
}
