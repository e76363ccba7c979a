package com.example.obs.player.component.data

/** An entry of a live-id list (get-live-ids.json): the anchor's id and the area of the live. */
data class LiveLidsBean(val aid: String = "", val area: String = "")
