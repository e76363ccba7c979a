package com.example.obs.player.constant

/** The home tab's "more" of a game menu: the game tab opens on that menu. */
data class HomeGameChoose(val name: String, val id: Long)
