package com.example.obs.player.ui.dialog.base

import androidx.fragment.app.DialogFragment

/** The app's DialogFragment base: [BaseDialogFragment] builds on it (shown only while the state is not saved). */
open class DialogFragmentFix : DialogFragment()
