package com.example.obs.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.o0_2;
import androidx.annotation.q0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.databinding.m_2;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.example.obs.player.R;
import com.example.obs.player.model.RankingModel;
import com.example.obs.player.ui.fragment.ranking.RankingFragment;
import com.example.obs.player.ui.widget.MultiLineRadioGroup;

import java.util.List;

/**
 * Base binding for R.layout.fragment_ranking. It exposes each view as a final field plus the
 * variables V and M, and a subclass supplies setV and setM.
 */
public abstract class FragmentRankingBinding extends ViewDataBinding {
  @o0_2
  public final ConstraintLayout ctlFirst;

  @o0_2
  public final ConstraintLayout ctlFirstAvatar;

  @o0_2
  public final ConstraintLayout ctlRankList;

  @o0_2
  public final ConstraintLayout ctlSecond;

  @o0_2
  public final ConstraintLayout ctlSecondAvatar;

  @o0_2
  public final ConstraintLayout ctlThird;

  @o0_2
  public final ConstraintLayout ctlThirdAvatar;

  @o0_2
  public final ImageView ivBackground;

  @o0_2
  public final ImageView ivFirstHat;

  @o0_2
  public final ImageView ivFirstPlace;

  @o0_2
  public final ImageView ivRankFirstNum;

  @o0_2
  public final ImageView ivRankSecondNum;

  @o0_2
  public final ImageView ivRankThirdNum;

  @o0_2
  public final ImageView ivSecondHat;

  @o0_2
  public final ImageView ivSecondPlace;

  @o0_2
  public final ImageView ivThirdHat;

  @o0_2
  public final ImageView ivThirdPlace;

  @o0_2
  public final ImageView ivVipIc1;

  @o0_2
  public final ImageView ivVipIc2;

  @o0_2
  public final ImageView ivVipIc3;

  @o0_2
  public final MultiLineRadioGroup llScrollRadioGroup;

  @o0_2
  public final RadioButton rbDay;

  @o0_2
  public final RadioButton rbMoon;

  @o0_2
  public final RadioButton rbWeek;

  @o0_2
  public final RecyclerView rv;

  @o0_2
  public final StateLayout state;

  @o0_2
  public final TextView tvFooter;

  @o0_2
  public final TextView tvNickname1;

  @o0_2
  public final TextView tvNickname2;

  @o0_2
  public final TextView tvNickname3;

  @o0_2
  public final TextView tvWin1;

  @o0_2
  public final TextView tvWin2;

  @o0_2
  public final TextView tvWin3;

  @o0_2
  public final TextView tvWinRate1;

  @o0_2
  public final TextView tvWinRate2;

  @o0_2
  public final TextView tvWinRate3;

  /**
   * Written by the subclass setters. getV returns null until setV has been called.
   */
  @c_2
  protected RankingFragment mV;

  /**
   * Written by setM. getM returns null until it is set, and it may hold an empty list.
   */
  @c_2
  protected List<RankingModel> mM;

  /**
   * Arguments arrive positionally and are assigned in that order. Reordering a parameter silently
   * puts a view into the wrong field, since several share a type.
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
    // Passes the local field count straight through for the base class to size its observable
    // tracking.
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
   * The implementation stores V in mV and schedules a rebind.
   */
  public abstract void setV(@q0_2 RankingFragment V);

  public abstract void setM(@q0_2 List<RankingModel> M);

  @q0_2
  public RankingFragment getV() {
    return mV;
  }

  @q0_2
  public List<RankingModel> getM() {
    return mM;
  }

  /**
   * Uses the component returned by m_2.i(). With attachToRoot false, root only supplies layout
   * params.
   */
  @o0_2
  public static FragmentRankingBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m_2.i());
  }

  @o0_2
  public static FragmentRankingBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, m_2.i());
  }

  /**
   * Variants that take an explicit component are deprecated in favour of the overloads without
   * one.
   */
  @o0_2
  @Deprecated
  public static FragmentRankingBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot, @q0_2 Object component) {
    return (FragmentRankingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ranking, root, attachToRoot, component);
  }

  @o0_2
  @Deprecated
  public static FragmentRankingBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 Object component) {
    // Inflates with no parent and no attachment, so the layout params from the root element may
    // not apply.
    return (FragmentRankingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ranking, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.fragment_ranking rather than inflating a new one.
   */
  public static FragmentRankingBinding bind(@o0_2 View view) {
    return bind(view, m_2.i());
  }

  @Deprecated
  public static FragmentRankingBinding bind(@o0_2 View view, @q0_2 Object component) {
    // The layout id tells the binding lookup which layout the view is expected to come from.
    return (FragmentRankingBinding)ViewDataBinding.bind(component, view, R.layout.fragment_ranking);
  }
}
