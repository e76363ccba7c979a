/*
 * Binds the withdrawal confirmation screen. The constructor casts the views and feeds each PIN
 * edit into the model. setV makes the page the listener of the wallet row and submit button. setM
 * stores and observes the model. bind writes the labels, then the model's summary and wallet.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.TextViewKt;
import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;
import com.example.obs.player.model.WithdrawalConfirmationModel;
import com.example.obs.player.ui.activity.mine.withdraw.DCWithdrawalConfirmActivity;

import kotlin.Unit;

import static com.example.obs.player.utils.LanguageKt.languageString;

/**
 * Binding for R.layout.activity_dcwithdrawal_confirm: the withdrawal's summary and wallet from its model m (observed),
 * the PIN, and the wallet and submit clicks for its page v.
 */
public class ActivityDcwithdrawalConfirmBinding extends ModelBinding {
    /**
     * Slots 3–5 are looked up by id; slots 1 and 2 are not in this map.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clDc, 3);
        sViewsWithIds.put(R.id.etPassword, 4);
        sViewsWithIds.put(R.id.tvNext, 5);
    }

    public final View clDc;
    public final EditText etPassword;
    public final TextView tvNext;
    private final TextView mSummary;
    private final TextView mWallet;
    protected DCWithdrawalConfirmActivity mV;
    protected WithdrawalConfirmationModel mM;

    public ActivityDcwithdrawalConfirmBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityDcwithdrawalConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        mSummary = (TextView) bindings[1];
        mWallet = (TextView) bindings[2];
        clDc = (View) bindings[3];
        etPassword = (EditText) bindings[4];
        tvNext = (TextView) bindings[5];
        // two-way: the PIN typed is the model's payPassword
        TextViewKt.doAfterTextChanged(etPassword, text -> {
            // Text typed while no model is set is not kept anywhere. The lambda returns Unit
            // because it implements a Kotlin function type from Java.
            if (mM != null) mM.setPayPassword(String.valueOf(text));
            return Unit.INSTANCE;
        });
        setRootTag(root);
    }

    public DCWithdrawalConfirmActivity getV() { return mV; }

    public void setV(DCWithdrawalConfirmActivity v) {
        mV = v;
        clDc.setOnClickListener(v);
        tvNext.setOnClickListener(v);
    }

    public WithdrawalConfirmationModel getM() { return mM; }

    public void setM(WithdrawalConfirmationModel m) {
        mM = m;
        observe(m);
    }

    @Override
    protected void bind() {
        etPassword.setHint(languageString("withdraw.pin"));
        languageString(tvNext, "common.submit");
        WithdrawalConfirmationModel m = mM;
        // With no model, only the PIN hint and submit label are set.
        if (m == null) return;
        // The currency symbol goes straight before the amount with no space, while the rate line
        // puts the symbol after the number and the arrival line puts the currency description
        // after it.
        mSummary.setText(languageString("withdraw.amount") + ": " + m.getCurrencySymbol() + m.getAmountStr()
                + "\n" + languageString("withdraw.fee") + ": " + m.getFormatHandlingFee()
                + "\n" + m.getRateDescription() + " " + m.getFormatRate() + " " + m.getCurrencySymbol()
                + "\n" + languageString("withdraw.arrive") + ": " + m.getArriveDc() + " " + m.getCurrencyDescription());
        // An index outside 0..size-1, such as -1, leaves the wallet text empty instead of showing
        // a prompt.
        mWallet.setText(m.getDefaultIndex() >= 0 && m.getDefaultIndex() < m.getDcList().size()
                ? m.getDcList().get(m.getDefaultIndex()).getAddress() : "");
    }
}
