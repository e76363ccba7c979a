/*
 * Holds typed references to thirteen views of the fragment_tiplist layout and offers static ways
 * to create that layout or attach to an existing one. The constructor stores each view once in a
 * public final field. The inflate and bind overloads all end in ViewDataBinding calls with the
 * same layout resource and cast the result to this type. No variables or binding logic live here,
 * and the class is abstract, so a subclass must construct it.
 */
package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.player.R;

public abstract class FragmentTiplistBinding extends ViewDataBinding {
  @NonNull
  public final Button btnInteractive;

  @NonNull
  public final ConstraintLayout constraintSelectGift;

  @NonNull
  public final ConstraintLayout constraintSendGift;

  @NonNull
  public final TextView excess;

  @NonNull
  public final FrameLayout flCurrency;

  @NonNull
  public final TextView giftCountTextview;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView ivGiftYue;

  @NonNull
  public final ImageView ivRecharge;

  @NonNull
  public final RecyclerView rvToy;

  @NonNull
  public final TextView senGift;

  @NonNull
  public final TextView tvGiftCurrency;

  @NonNull
  public final View vLeft;

  /**
   * Arguments are matched to fields by position, and several share a type (ImageView, TextView,
   * ConstraintLayout), so reordering them would still compile but swap views.
   */
  protected FragmentTiplistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnInteractive, ConstraintLayout constraintSelectGift,
      ConstraintLayout constraintSendGift, TextView excess, FrameLayout flCurrency,
      TextView giftCountTextview, ImageView imageView8, ImageView ivGiftYue, ImageView ivRecharge,
      RecyclerView rvToy, TextView senGift, TextView tvGiftCurrency, View vLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInteractive = btnInteractive;
    this.constraintSelectGift = constraintSelectGift;
    this.constraintSendGift = constraintSendGift;
    this.excess = excess;
    this.flCurrency = flCurrency;
    this.giftCountTextview = giftCountTextview;
    this.imageView8 = imageView8;
    this.ivGiftYue = ivGiftYue;
    this.ivRecharge = ivRecharge;
    this.rvToy = rvToy;
    this.senGift = senGift;
    this.tvGiftCurrency = tvGiftCurrency;
    this.vLeft = vLeft;
  }

  /**
   * Uses the default binding component. root supplies layout parameters and becomes the parent
   * only when attachToRoot is true.
   */
  @NonNull
  public static FragmentTiplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTiplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentTiplistBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_tiplist, root, attachToRoot, component);
  }

  /**
   * The parentless form is the same as a null root with attachToRoot false.
   */
  @NonNull
  public static FragmentTiplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTiplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentTiplistBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_tiplist, null, false, component);
  }

  /**
   * Attaches to a view tree that was already inflated from fragment_tiplist instead of creating a
   * new one.
   */
  public static FragmentTiplistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTiplistBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class, and the cast assumes the view came
    // from this layout.
    return (FragmentTiplistBinding) ViewDataBinding.bind(component, view,
        R.layout.fragment_tiplist);
  }
}
