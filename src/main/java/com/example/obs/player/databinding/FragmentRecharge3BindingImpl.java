/*
 * Locates the views of fragment_recharge3, hands them to the base class fields, and fills seven of
 * them with localized text chosen by fixed key strings. The constructor maps the view tree into a
 * 34-slot array, clears the view tags, then calls invalidateAll, which sets bit 0 and schedules
 * executeBindings. executeBindings reads and clears mDirtyFlags under the object's lock and
 * applies the language keys only when bit 0 was set. It then runs the bindings of any view stub
 * that has been inflated. Besides the initial value, invalidateAll is the only code here that sets
 * bit 0.
 */
package com.example.obs.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.obs.player.R;

public class FragmentRecharge3BindingImpl extends FragmentRecharge3Binding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to array slots, filling slots 8 to 33. Slots 0 to 7 are not listed here; those
   * views are found by their layout tags instead.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  /**
   * The root LinearLayout and three text views, in slots 0, 2, 4 and 6, get their language text in
   * executeBindings but have no public field.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView4;

  @NonNull
  private final android.widget.TextView mboundView6;

  // dirty flag; bit 0 requests a full rebind
  private  long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // For example, textView22's id maps to slot 8, and the private constructor passes bindings[8]
    // as the textView22 argument.
    sViewsWithIds.put(R.id.textView22, 8);
    sViewsWithIds.put(R.id.error_money_show_text, 9);
    sViewsWithIds.put(R.id.textView02, 10);
    sViewsWithIds.put(R.id.con1, 11);
    sViewsWithIds.put(R.id.textView01, 12);
    sViewsWithIds.put(R.id.space_view, 13);
    sViewsWithIds.put(R.id.recyclerView, 14);
    sViewsWithIds.put(R.id.tvConversionRation, 15);
    sViewsWithIds.put(R.id.actual_money, 16);
    sViewsWithIds.put(R.id.relative_layout, 17);
    sViewsWithIds.put(R.id.image01, 18);
    sViewsWithIds.put(R.id.textView03, 19);
    sViewsWithIds.put(R.id.llRewardMoney, 20);
    sViewsWithIds.put(R.id.textView04, 21);
    sViewsWithIds.put(R.id.clOtherCurrencyPayment, 22);
    sViewsWithIds.put(R.id.tv_paymentAmount, 23);
    sViewsWithIds.put(R.id.tvOtherCurrencyImg, 24);
    sViewsWithIds.put(R.id.tvOtherCurrencyAmount, 25);
    sViewsWithIds.put(R.id.clOtherCurrencyRate, 26);
    sViewsWithIds.put(R.id.tvOtherCurrencyRate, 27);
    sViewsWithIds.put(R.id.textView09, 28);
    sViewsWithIds.put(R.id.textView09ViewStub, 29);
    sViewsWithIds.put(R.id.textView10, 30);
    // textView10_1 fills slot 31, which becomes the textView101 field.
    sViewsWithIds.put(R.id.textView10_1, 31);
    sViewsWithIds.put(R.id.textView12, 32);
    sViewsWithIds.put(R.id.tvOtherCurrencyPayTip, 33);
  }

  public FragmentRecharge3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 34 is the slot count: the highest index used, 33, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }
  private FragmentRecharge3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields. Each cast must match the view class at that slot in the layout, or
    // construction throws ClassCastException. Slots 29 and 30 hold raw ViewStub instances, which
    // are wrapped here so their inflated layouts can be tracked.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[16]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
      , (com.example.obs.player.ui.widget.NoPasteEditText) bindings[3]
      , (android.widget.TextView) bindings[9]
      , (android.widget.ImageView) bindings[18]
      , (android.widget.LinearLayout) bindings[20]
      , (androidx.recyclerview.widget.RecyclerView) bindings[14]
      , (android.widget.RelativeLayout) bindings[17]
      , (android.view.View) bindings[13]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[21]
      , (android.widget.TextView) bindings[28]
      , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[29])
      , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[30])
      , (android.widget.TextView) bindings[31]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[32]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[25]
      , (android.widget.TextView) bindings[24]
      , (android.widget.TextView) bindings[33]
      , (android.widget.TextView) bindings[27]
      , (android.widget.TextView) bindings[23]
      , (android.widget.TextView) bindings[5]
      );
    // Clearing the tags that the lookup relied on frees each view's tag for other uses.
    this.editText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.text11.setTag(null);
    // Registers this binding as the parent of each stub, so a binding created when a stub inflates
    // is owned by this one.
    this.textView09ViewStub.setContainingBinding(this);
    this.textView10.setContainingBinding(this);
    this.textView11.setTag(null);
    this.tvRewardMoney.setTag(null);
    setRootTag(root);
    // Sets bit 0, so the first executeBindings pass writes all of the text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This also returns true before the first pass, because the flags start with every bit set.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, every change notification is reported as unhandled.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means an invalidateAll that arrives while views are
    // being updated sets new bits and schedules another pass, so it is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        // The keys are constants, so they are applied only on a full rebind. The hint key goes to
        // the edit field and the other keys set label text.
        com.example.obs.player.component.databinding.ProjectDataBindingComponent.setLanguageHint(this.editText, "pay.recharge.amount.hint");
        com.example.obs.player.component.databinding.ProjectDataBindingComponent.setLanguageText(this.mboundView2, "pay.recharge.amount", null);
        com.example.obs.player.component.databinding.ProjectDataBindingComponent.setLanguageText(this.mboundView4, "wallet.recharge.getgold", null);
        com.example.obs.player.component.databinding.ProjectDataBindingComponent.setLanguageText(this.mboundView6, "exchange.rate", null);
        com.example.obs.player.component.databinding.ProjectDataBindingComponent.setLanguageText(this.text11, "common.hint", null);
        com.example.obs.player.component.databinding.ProjectDataBindingComponent.setLanguageText(this.textView11, "pay.recharge.now", null);
        com.example.obs.player.component.databinding.ProjectDataBindingComponent.setLanguageText(this.tvRewardMoney, "pay.reward", null);
    }
    // Stub bindings run on every pass regardless of the flags, but only once the stub has been
    // inflated with a binding; until then getBinding returns null.
    if (textView09ViewStub.getBinding() != null) {
      executeBindingsOn(textView09ViewStub.getBinding());
    }
    if (textView10.getBinding() != null) {
      executeBindingsOn(textView10.getBinding());
    }
  }
}
