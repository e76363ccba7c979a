/*
 * Declares the view-binding type for the item_home_notify_list layout. It holds final references
 * to a cover image, the item ConstraintLayout, and the time, tvContent and tvTitle text views,
 * plus a nullable HomeNewsBean in mM. Instances come from the static bind and inflate factories.
 * Each of those ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.item_home_notify_list and casts the result. The model goes in through the abstract setM
 * and comes back unchanged from getM.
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

import com.example.obs.player.R;
import com.example.obs.player.model.HomeNewsBean;

public abstract class ItemHomeNotifyListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imvCover;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Null until setM runs; getM passes that null through.
   */
  @Bindable
  protected HomeNewsBean mM;

  /**
   * Only stores the views it is given; the argument order must line up with the subclass's super
   * call, because each argument is cast to the declared type of its position.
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

  public abstract void setM(@Nullable HomeNewsBean model);

  @Nullable
  public HomeNewsBean getM() {
    return mM;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the component. The view must be the root of item_home_notify_list.
   */
  public static ItemHomeNotifyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The one-argument bind routes here with the default component, so every bind path shares this
   * cast.
   */
  @Deprecated
  public static ItemHomeNotifyListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeNotifyListBinding)bind(component, view, R.layout.item_home_notify_list);
  }

  @NonNull
  public static ItemHomeNotifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeNotifyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the inflated view is returned
   * unattached.
   */
  @Deprecated
  @NonNull
  public static ItemHomeNotifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemHomeNotifyListBinding)inflateInternal(inflater, R.layout.item_home_notify_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned view is detached and no parent layout params are
   * applied.
   */
  @Deprecated
  @NonNull
  public static ItemHomeNotifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemHomeNotifyListBinding)inflateInternal(inflater, R.layout.item_home_notify_list, null, false, component);
  }
}
