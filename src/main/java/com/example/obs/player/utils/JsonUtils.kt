package com.example.obs.player.utils

import kotlinx.coroutines.CoroutineScope

object JsonUtils {
    /** Start-up hook for the bank-card types; where the list comes from is not in the code. */
    fun initializeBankCards(scope: CoroutineScope) = Unit
}
