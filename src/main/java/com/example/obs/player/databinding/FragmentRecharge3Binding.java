/*
 * Gives typed access to the views of the fragment_recharge3 layout, with each public final field
 * holding one view that is set once in the constructor. The static inflate and bind methods all
 * pass the same layout resource to ViewDataBinding and cast whatever binding it builds to this
 * type. Two fields are ViewStubProxy wrappers rather than views, because the layout behind a stub
 * exists only after the stub is inflated. The class is abstract, so a subclass must locate the
 * views and apply any bindings.
 */
package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.player.R;
import com.example.obs.player.ui.widget.NoPasteEditText;

public abstract class FragmentRecharge3Binding extends ViewDataBinding {
  @NonNull
  public final TextView actualMoney;

  @NonNull
  public final ConstraintLayout clOtherCurrencyPayment;

  @NonNull
  public final ConstraintLayout clOtherCurrencyRate;

  @NonNull
  public final ConstraintLayout con1;

  @NonNull
  public final NoPasteEditText editText;

  @NonNull
  public final TextView errorMoneyShowText;

  @NonNull
  public final ImageView image01;

  @NonNull
  public final LinearLayout llRewardMoney;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView textView01;

  @NonNull
  public final TextView textView02;

  @NonNull
  public final TextView textView03;

  @NonNull
  public final TextView textView04;

  @NonNull
  public final TextView textView09;

  @NonNull
  public final ViewStubProxy textView09ViewStub;

  @NonNull
  public final ViewStubProxy textView10;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView tvConversionRation;

  @NonNull
  public final TextView tvOtherCurrencyAmount;

  @NonNull
  public final TextView tvOtherCurrencyImg;

  @NonNull
  public final TextView tvOtherCurrencyPayTip;

  @NonNull
  public final TextView tvOtherCurrencyRate;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvRewardMoney;

  /**
   * Receives every view already located by the caller and stores it as is. Arguments match fields
   * by position only, and most of them are TextView, so swapping two of them would still compile
   * but bind the wrong view. _localFieldCount goes to ViewDataBinding and sets how many observable
   * slots the binding can track.
   */
  protected FragmentRecharge3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actualMoney, ConstraintLayout clOtherCurrencyPayment,
      ConstraintLayout clOtherCurrencyRate, ConstraintLayout con1, NoPasteEditText editText,
      TextView errorMoneyShowText, ImageView image01, LinearLayout llRewardMoney,
      RecyclerView recyclerView, RelativeLayout relativeLayout, View spaceView, TextView text11,
      TextView textView01, TextView textView02, TextView textView03, TextView textView04,
      TextView textView09, ViewStubProxy textView09ViewStub, ViewStubProxy textView10,
      TextView textView101, TextView textView11, TextView textView12, TextView textView22,
      TextView tvConversionRation, TextView tvOtherCurrencyAmount, TextView tvOtherCurrencyImg,
      TextView tvOtherCurrencyPayTip, TextView tvOtherCurrencyRate, TextView tvPaymentAmount,
      TextView tvRewardMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actualMoney = actualMoney;
    this.clOtherCurrencyPayment = clOtherCurrencyPayment;
    this.clOtherCurrencyRate = clOtherCurrencyRate;
    this.con1 = con1;
    this.editText = editText;
    this.errorMoneyShowText = errorMoneyShowText;
    this.image01 = image01;
    this.llRewardMoney = llRewardMoney;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.spaceView = spaceView;
    this.text11 = text11;
    this.textView01 = textView01;
    this.textView02 = textView02;
    this.textView03 = textView03;
    this.textView04 = textView04;
    this.textView09 = textView09;
    this.textView09ViewStub = textView09ViewStub;
    this.textView10 = textView10;
    this.textView101 = textView101;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView22 = textView22;
    this.tvConversionRation = tvConversionRation;
    this.tvOtherCurrencyAmount = tvOtherCurrencyAmount;
    this.tvOtherCurrencyImg = tvOtherCurrencyImg;
    this.tvOtherCurrencyPayTip = tvOtherCurrencyPayTip;
    this.tvOtherCurrencyRate = tvOtherCurrencyRate;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvRewardMoney = tvRewardMoney;
  }

  /**
   * Uses the app-wide default binding component. When attachToRoot is true the inflated view is
   * added to root; otherwise root only supplies its layout parameters.
   */
  @NonNull
  public static FragmentRecharge3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecharge3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentRecharge3Binding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_recharge3, root, attachToRoot, component);
  }

  /**
   * The parentless form is the same as a null root with attachToRoot false, so the root view has
   * no parent layout parameters until it is added somewhere.
   */
  @NonNull
  public static FragmentRecharge3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecharge3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentRecharge3Binding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_recharge3, null, false, component);
  }

  /**
   * Attaches to a view tree that was already inflated from fragment_recharge3 instead of inflating
   * a new one, using the default component.
   */
  public static FragmentRecharge3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecharge3Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build, and the cast assumes the view
    // came from that layout.
    return (FragmentRecharge3Binding) ViewDataBinding.bind(component, view,
        R.layout.fragment_recharge3);
  }
}
