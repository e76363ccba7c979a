package com.example.obs.player.ui.fragment.main

import com.example.obs.player.ui.dialog.TipDialogManager

// Creates a fresh TipDialogManager on every invocation.
object TipDialogManagerFactory : () -> TipDialogManager by ({ TipDialogManager() })
