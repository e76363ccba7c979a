/*
 * Runs the invite rebate check, then the first-recharge dialog check, one after the other.
 */
package com.example.obs.player.ui.fragment.home

/**
 * 依次检查邀请返点配置和首充弹窗
 */
internal suspend fun HotFragment.checkRebateAndFirstRecharge() {
    checkInviteRebateConfig()
    checkFistRechargeDialog()
}
