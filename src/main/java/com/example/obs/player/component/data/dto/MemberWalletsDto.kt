package com.example.obs.player.component.data.dto

/** The member's wallet: the balance. */
data class MemberWalletsDto(val balance: String? = null)
