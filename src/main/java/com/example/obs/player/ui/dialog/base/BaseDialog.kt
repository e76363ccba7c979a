package com.example.obs.player.ui.dialog.base

import android.app.Dialog
import android.content.Context

/** A dialog of the given theme: the base of CenterDialog. */
open class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
