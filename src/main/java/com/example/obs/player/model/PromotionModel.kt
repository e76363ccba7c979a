package com.example.obs.player.model

/** The member's promotion (/plr/grcen/promotion/info): the invite code and the link that carries it. */
data class PromotionModel(val inviteCode: String = "", val inviteUrl: String = "")
