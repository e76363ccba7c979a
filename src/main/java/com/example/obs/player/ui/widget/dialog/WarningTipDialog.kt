package com.example.obs.player.ui.widget.dialog

import androidx.fragment.app.FragmentActivity
import com.example.obs.player.utils.languageString

/** Tells that a reward can't be collected (collected already, or refused). */
class WarningTipDialog(activity: FragmentActivity) :
    AuthorizationTipDialog(activity, true, languageString("reward.collect.fail"), languageString("common.confirm"), { it.dismiss() })
