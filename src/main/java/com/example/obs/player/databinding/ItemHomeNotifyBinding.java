/*
 * Declares the view-binding type for the item_home_notify layout. It holds final references to a
 * CardView, the clMore ConstraintLayout, the rvNotify RecyclerView, and the tvSum and tvTitle text
 * views, plus a nullable HomeNewsModel in mM. The static bind and inflate factories resolve to
 * ViewDataBinding.bind or inflateInternal with R.layout.item_home_notify and cast the result. The
 * model is set through the abstract setM, and getM returns whatever was stored.
 */
package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.player.R;
import com.example.obs.player.model.HomeNewsModel;

public abstract class ItemHomeNotifyBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final RecyclerView rvNotify;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Null until setM runs; any reader through getM has to handle that.
   */
  @Bindable
  protected HomeNewsModel mM;

  /**
   * Stores the views in the order the subclass passes them; that order must match this parameter
   * list, because each argument is cast to its declared type.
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

  public abstract void setM(@Nullable HomeNewsModel model);

  @Nullable
  public HomeNewsModel getM() {
    return mM;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the component. The view must be the root of item_home_notify, or the cast
   * fails.
   */
  public static ItemHomeNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The one-argument bind passes the default component here, so all bind paths share this cast.
   */
  @Deprecated
  public static ItemHomeNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeNotifyBinding)bind(component, view, R.layout.item_home_notify);
  }

  @NonNull
  public static ItemHomeNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the view is returned
   * unattached.
   */
  @Deprecated
  @NonNull
  public static ItemHomeNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemHomeNotifyBinding)inflateInternal(inflater, R.layout.item_home_notify, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned view is detached and no parent layout params are
   * applied.
   */
  @Deprecated
  @NonNull
  public static ItemHomeNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemHomeNotifyBinding)inflateInternal(inflater, R.layout.item_home_notify, null, false, component);
  }
}
