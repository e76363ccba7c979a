/*
 * Declares the push banner's five views and the SocketBannerBean they display. Concrete bindings
 * pass the found views to the protected constructor and implement setData. getData returns
 * whatever mData holds, which is null until a subclass stores a bean, and inflate obtains the
 * concrete class through DataBindingUtil.
 */
package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.obs.player.R;
import com.example.obs.player.model.SocketBannerBean;

/** Binding for R.layout.fragment_socket_banner: the push banner and its SocketBannerBean in mData. */
public abstract class FragmentSocketBannerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageFilterView imvBg;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvJump;

  /**
   * Protected, so a subclass's setData can write it.
   */
  @Nullable
  protected SocketBannerBean mData;

  /**
   * The local field count is passed to ViewDataBinding, which sizes its table of observed fields
   * from it.
   */
  protected FragmentSocketBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView image, ImageFilterView imvBg, TextView tvContext, TextView tvJump) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.image = image;
    this.imvBg = imvBg;
    this.tvContext = tvContext;
    this.tvJump = tvJump;
  }

  public abstract void setData(@Nullable SocketBannerBean data);

  @Nullable
  public SocketBannerBean getData() {
    return mData;
  }

  @NonNull
  public static FragmentSocketBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot adds the inflated layout to root; with a null root nothing is attached.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_socket_banner, root, attachToRoot);
  }
}
