/*
 * Wires the withdrawal form's views to its page and model. The constructor casts the bindings
 * array into fields. setV makes the page the click listener of four rows. setM stores the model
 * and hands it to observe. bind writes the fixed labels every time, but writes the model's wallet,
 * hint and info texts only while a model is set.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.example.obs.player.R;
import com.example.obs.player.model.WithdrawModel;
import com.example.obs.player.ui.activity.mine.withdraw.DCWithdrawActivity;
import com.example.obs.player.ui.widget.TitleBar;

import static com.example.obs.player.utils.LanguageKt.languageString;

/**
 * Binding for R.layout.activity_dcwithdraw: the withdrawal form. Its page v takes the clicks of the wallet, add-wallet,
 * limit and next rows; its model m (observed) gives the wallet, the balance, rate, fee and arrival, and the hint.
 */
public class ActivityDcwithdrawBinding extends ModelBinding {
    /**
     * Slots 5–12 are found by id; slots 1–4 are not in this map.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.llcDc, 6);
        sViewsWithIds.put(R.id.flAddDC, 7);
        sViewsWithIds.put(R.id.etInputAmount, 8);
        sViewsWithIds.put(R.id.llLimit, 9);
        sViewsWithIds.put(R.id.tv, 10);
        sViewsWithIds.put(R.id.vs, 11);
        sViewsWithIds.put(R.id.tvNext, 12);
    }

    public final TitleBar title;
    public final View llcDc;
    public final View flAddDC;
    public final EditText etInputAmount;
    public final View llLimit;
    public final TextView tv;
    public final ViewStubProxy vs;
    public final TextView tvNext;
    private final TextView mWallet;
    private final TextView mAddWallet;
    private final TextView mInfo;
    private final TextView mLimit;
    protected DCWithdrawActivity mV;
    protected WithdrawModel mM;

    public ActivityDcwithdrawBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityDcwithdrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        mWallet = (TextView) bindings[1];
        mAddWallet = (TextView) bindings[2];
        mInfo = (TextView) bindings[3];
        mLimit = (TextView) bindings[4];
        title = (TitleBar) bindings[5];
        llcDc = (View) bindings[6];
        flAddDC = (View) bindings[7];
        etInputAmount = (EditText) bindings[8];
        llLimit = (View) bindings[9];
        tv = (TextView) bindings[10];
        // The stub is wrapped in a proxy that knows this binding, so the view it inflates later is
        // reached through vs.
        vs = new ViewStubProxy((ViewStub) bindings[11]);
        vs.setContainingBinding(this);
        tvNext = (TextView) bindings[12];
        // Tags the root view with this binding so it can be found again from the view.
        setRootTag(root);
    }

    public DCWithdrawActivity getV() { return mV; }

    public void setV(DCWithdrawActivity v) {
        mV = v;
        // The page itself is the one listener, so it must tell the four views apart; passing null
        // clears all four listeners.
        for (View view : new View[] {llcDc, flAddDC, llLimit, tvNext}) view.setOnClickListener(v);
    }

    public WithdrawModel getM() { return mM; }

    public void setM(WithdrawModel m) {
        mM = m;
        // bind reads mM each time it runs, so its texts follow the model set last; a null model is
        // stored and passed on to observe as well.
        observe(m);
    }

    @Override
    protected void bind() {
        title.setTitleText(languageString("common.withdraw"));
        languageString(mAddWallet, "digital.wallet.add");
        languageString(mLimit, "withdraw.audit");
        languageString(tvNext, "common.next");
        WithdrawModel m = mM;
        // Without a model, only the fixed labels are written; the wallet, hint and info keep
        // whatever text they had.
        if (m == null) return;
        // The default index is checked against the list's bounds. An index in 0..size-1 shows that
        // wallet's address, while -1 or an empty list shows the add-a-wallet prompt. For example,
        // defaultIndex 2 with three wallets shows the third address.
        mWallet.setText(m.getDefaultIndex() >= 0 && m.getDefaultIndex() < m.getDcList().size()
                ? m.getDcList().get(m.getDefaultIndex()).getAddress() : languageString("please.add.digital.currency"));
        etInputAmount.setHint(m.getHint());
        // Builds four lines: balance, rate with currency symbol, handling fee, and estimated
        // arrival with currency description.
        mInfo.setText(languageString("withdraw.balance") + ": " + m.getBalance()
                + "\n" + m.getRateDescription() + " " + m.getFormatRate() + " " + m.getCurrencySymbol()
                + "\n" + languageString("withdraw.fee") + ": " + m.onFormatHandlingFee()
                + "\n" + languageString("withdraw.arrive") + ": " + m.formatEstimatedAccount() + " " + m.getCurrencyDescription());
    }
}
