package com.example.obs.player.model

/** The limited-time promotion (/plr/limit-promotion/get): whether it runs now, and its advert image. */
data class LimitPromotionModel(val status: Boolean = false, val imgUrl: String = "")
