package com.example.obs.player.ui.fragment.mine

import androidx.fragment.app.DialogFragment

// TEMPORARY (J15's): for compiling only
class PromotionDialogFragment : DialogFragment()
