/*
 * Declares the view fields and variable accessors for the fragment_ranking layout, and leaves the
 * variable setters to a subclass. The protected constructor receives each view already resolved
 * and stores it in a final field. The static inflate and bind methods go through ViewDataBinding
 * with that layout id and cast the result to this type. The variables mV, a RankingFragment, and
 * mM, a list of RankingModel, are read back through getV and getM, which return null until
 * something assigns them.
 */
package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.example.obs.player.R;
import com.example.obs.player.model.RankingModel;
import com.example.obs.player.ui.fragment.ranking.RankingFragment;
import com.example.obs.player.ui.widget.MultiLineRadioGroup;

import java.util.List;

public abstract class FragmentRankingBinding extends ViewDataBinding {
  /**
   * Every public view field is final and set only by the constructor, so callers read views
   * directly without any lookup and each field stays the same for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout ctlFirst;

  @NonNull
  public final ConstraintLayout ctlFirstAvatar;

  @NonNull
  public final ConstraintLayout ctlRankList;

  @NonNull
  public final ConstraintLayout ctlSecond;

  @NonNull
  public final ConstraintLayout ctlSecondAvatar;

  @NonNull
  public final ConstraintLayout ctlThird;

  @NonNull
  public final ConstraintLayout ctlThirdAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivFirstHat;

  @NonNull
  public final ImageView ivFirstPlace;

  @NonNull
  public final ImageView ivRankFirstNum;

  @NonNull
  public final ImageView ivRankSecondNum;

  @NonNull
  public final ImageView ivRankThirdNum;

  @NonNull
  public final ImageView ivSecondHat;

  @NonNull
  public final ImageView ivSecondPlace;

  @NonNull
  public final ImageView ivThirdHat;

  @NonNull
  public final ImageView ivThirdPlace;

  @NonNull
  public final ImageView ivVipIc1;

  @NonNull
  public final ImageView ivVipIc2;

  @NonNull
  public final ImageView ivVipIc3;

  @NonNull
  public final MultiLineRadioGroup llScrollRadioGroup;

  @NonNull
  public final RadioButton rbDay;

  @NonNull
  public final RadioButton rbMoon;

  @NonNull
  public final RadioButton rbWeek;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvNickname1;

  @NonNull
  public final TextView tvNickname2;

  @NonNull
  public final TextView tvNickname3;

  @NonNull
  public final TextView tvWin1;

  @NonNull
  public final TextView tvWin2;

  @NonNull
  public final TextView tvWin3;

  @NonNull
  public final TextView tvWinRate1;

  @NonNull
  public final TextView tvWinRate2;

  @NonNull
  public final TextView tvWinRate3;

  @Bindable
  protected RankingFragment mV;

  /**
   * It may be null, and getM returns it exactly as stored.
   */
  @Bindable
  protected List<RankingModel> mM;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields tracked. The view
   * arguments follow this class's field order, one argument per field, so any change to that order
   * must match on both sides.
   */
  protected FragmentRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctlFirst, ConstraintLayout ctlFirstAvatar, ConstraintLayout ctlRankList,
      ConstraintLayout ctlSecond, ConstraintLayout ctlSecondAvatar, ConstraintLayout ctlThird,
      ConstraintLayout ctlThirdAvatar, ImageView ivBackground, ImageView ivFirstHat,
      ImageView ivFirstPlace, ImageView ivRankFirstNum, ImageView ivRankSecondNum,
      ImageView ivRankThirdNum, ImageView ivSecondHat, ImageView ivSecondPlace,
      ImageView ivThirdHat, ImageView ivThirdPlace, ImageView ivVipIc1, ImageView ivVipIc2,
      ImageView ivVipIc3, MultiLineRadioGroup llScrollRadioGroup, RadioButton rbDay,
      RadioButton rbMoon, RadioButton rbWeek, RecyclerView rv, StateLayout state, TextView tvFooter,
      TextView tvNickname1, TextView tvNickname2, TextView tvNickname3, TextView tvWin1,
      TextView tvWin2, TextView tvWin3, TextView tvWinRate1, TextView tvWinRate2,
      TextView tvWinRate3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlFirst = ctlFirst;
    this.ctlFirstAvatar = ctlFirstAvatar;
    this.ctlRankList = ctlRankList;
    this.ctlSecond = ctlSecond;
    this.ctlSecondAvatar = ctlSecondAvatar;
    this.ctlThird = ctlThird;
    this.ctlThirdAvatar = ctlThirdAvatar;
    this.ivBackground = ivBackground;
    this.ivFirstHat = ivFirstHat;
    this.ivFirstPlace = ivFirstPlace;
    this.ivRankFirstNum = ivRankFirstNum;
    this.ivRankSecondNum = ivRankSecondNum;
    this.ivRankThirdNum = ivRankThirdNum;
    this.ivSecondHat = ivSecondHat;
    this.ivSecondPlace = ivSecondPlace;
    this.ivThirdHat = ivThirdHat;
    this.ivThirdPlace = ivThirdPlace;
    this.ivVipIc1 = ivVipIc1;
    this.ivVipIc2 = ivVipIc2;
    this.ivVipIc3 = ivVipIc3;
    this.llScrollRadioGroup = llScrollRadioGroup;
    this.rbDay = rbDay;
    this.rbMoon = rbMoon;
    this.rbWeek = rbWeek;
    this.rv = rv;
    this.state = state;
    this.tvFooter = tvFooter;
    this.tvNickname1 = tvNickname1;
    this.tvNickname2 = tvNickname2;
    this.tvNickname3 = tvNickname3;
    this.tvWin1 = tvWin1;
    this.tvWin2 = tvWin2;
    this.tvWin3 = tvWin3;
    this.tvWinRate1 = tvWinRate1;
    this.tvWinRate2 = tvWinRate2;
    this.tvWinRate3 = tvWinRate3;
  }

  /**
   * setV and setM are implemented by a subclass; the getters below only read the protected fields.
   */
  public abstract void setV(@Nullable RankingFragment V);

  public abstract void setM(@Nullable List<RankingModel> M);

  @Nullable
  public RankingFragment getV() {
    return mV;
  }

  @Nullable
  public List<RankingModel> getM() {
    return mM;
  }

  /**
   * Uses the component returned by DataBindingUtil.getDefaultComponent(). With attachToRoot false, root only supplies layout
   * params.
   */
  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the four-argument overload instead of repeating the inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and attachToRoot false, so the new root is not attached to any
    // view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component as a plain Object, and the non-deprecated ones
   * pass DataBindingUtil.getDefaultComponent() into them.
   */
  @NonNull
  @Deprecated
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on inflateInternal returning the binding created for
    // R.layout.fragment_ranking.
    return (FragmentRankingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ranking, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentRankingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ranking, null, false, component);
  }

  /**
   * This binds an already-inflated view tree instead of inflating a new one, using the default
   * component.
   */
  public static FragmentRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRankingBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.fragment_ranking is passed so that the binding is made for this layout before it is
    // cast to this type.
    return (FragmentRankingBinding)ViewDataBinding.bind(component, view, R.layout.fragment_ranking);
  }
}
