/*
 * Resolves the login or register form's eight views through a table of ids on construction:
 * account, password and code inputs, the row holding the code input, two code option texts, the
 * agreement box and the submit button. Nothing here reads input or reacts to clicks, because the
 * fields are only handles. bind returns the same class via the library's mapper.
 */
package com.example.obs.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.obs.player.R;

/** Binding for R.layout.fragment_login_or_register: account, password, code row with its two code buttons, agreement, submit. */
public class FragmentLoginOrRegisterBinding extends ViewOnlyBinding {
    /**
     * The slot numbers match the indices the private constructor reads, 1 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.etAccount, 1);
        sViewsWithIds.put(R.id.etPassword, 2);
        sViewsWithIds.put(R.id.llCode, 3);
        sViewsWithIds.put(R.id.etCode, 4);
        sViewsWithIds.put(R.id.tvOpt, 5);
        sViewsWithIds.put(R.id.tvOpt1, 6);
        sViewsWithIds.put(R.id.cbAgreement, 7);
        sViewsWithIds.put(R.id.btnSubmit, 8);
    }

    public final EditText etAccount;
    public final EditText etPassword;
    public final LinearLayout llCode;
    public final EditText etCode;
    public final TextView tvOpt;
    public final TextView tvOpt1;
    public final CheckBox cbAgreement;
    public final Button btnSubmit;

    public FragmentLoginOrRegisterBinding(DataBindingComponent bindingComponent, View root) {
        // The size 9 is the eight mapped slots plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    /**
     * Each cast throws ClassCastException if the view with that id has a different type, for
     * example if btnSubmit were not a Button.
     */
    private FragmentLoginOrRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        etAccount = (EditText) bindings[1];
        etPassword = (EditText) bindings[2];
        llCode = (LinearLayout) bindings[3];
        etCode = (EditText) bindings[4];
        tvOpt = (TextView) bindings[5];
        tvOpt1 = (TextView) bindings[6];
        cbAgreement = (CheckBox) bindings[7];
        btnSubmit = (Button) bindings[8];
    }

    public static FragmentLoginOrRegisterBinding bind(View view) {
        return (FragmentLoginOrRegisterBinding) bind(null, view, R.layout.fragment_login_or_register);
    }
}
