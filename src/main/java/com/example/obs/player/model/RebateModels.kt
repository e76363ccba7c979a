package com.example.obs.player.model

/** The invite-rebate activity (/plr/invite-rebate/config): whether it runs, and its pop-up page. */
data class InviteRebateConfig(val status: Boolean = false, val url: String = "")

/** The member's first-recharge offer (/plr/first-recharge/get; none once recharged): its pop-up page. */
data class FirstRechargeModel(val url: String = "")
