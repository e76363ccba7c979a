/*
 * Shows the withdrawal result screen: it binds the layout, sets a localized withdrawal title, and
 * closes itself when the contact button is tapped. Insets are applied to the bound root view after
 * the views are set up.
 */
package com.example.obs.player.ui.activity.mine.withdraw;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.example.obs.player.R;
import com.example.obs.player.base.BaseActivity;
import com.example.obs.player.databinding.ActivityWithdrawResultBinding;
import com.example.obs.player.model.LiveExtensionsKt;
import com.example.obs.player.utils.LanguageKt;

public class WithdrawResultActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWithdrawResultBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_result);
        binding.title.setTitleText(LanguageKt.languageString("common.withdraw"));
        // The contact button only finishes this activity and opens nothing else.
        binding.btnContact.setOnClickListener(view -> finish());
        LiveExtensionsKt.applyInset(binding.getRoot(), true, true);
    }
}
