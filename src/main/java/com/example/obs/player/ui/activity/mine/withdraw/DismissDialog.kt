/*
 * Holds a reusable callback that dismisses whichever dialog is passed in.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import android.app.Dialog

val DismissDialog: (Dialog) -> Unit = { d -> d.dismiss() }
