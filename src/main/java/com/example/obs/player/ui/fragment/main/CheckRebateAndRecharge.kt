/*
 * Runs the invite-rebate config check, then the first-recharge dialog check, in order.
 */
package com.example.obs.player.ui.fragment.main

internal suspend fun NewHomeFragment.checkRebateAndRecharge() {
    checkInviteRebateConfig()
    checkFistRechargeDialog()
}
