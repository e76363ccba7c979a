package com.example.obs.player.ui.dialog.base

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A sheet from the bottom of the screen holding a grid of choices. */
class BottomSheetGridDialog(context: Context) : BottomSheetDialog(context)
