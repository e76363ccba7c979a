package com.example.obs.player.component.data.dto

/** The tips an anchor takes (/zbliv/public/live/get/tipCfg.json). */
data class TipConfigDto(val tipContents: List<TipContentBean> = emptyList())
