package com.example.obs.player.model

/** A ranked member or anchor of /plr/grcen/ranking/list: name, avatar, amount, and the win rate of the gambler ranking. */
data class RankingModel(
    val nickname: String = "",
    val avatar: String = "",
    val amount: String = "",
    val winRate: String = "",
)
