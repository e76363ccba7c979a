package com.example.obs.player.model

/** What a home section title stands for. */
sealed class GameTitleType

/** A home section: 0 the hot games, 1 the hot lives. */
data class HomeGameTitleType(val type: Int = 0) : GameTitleType()

/** A game menu shown as a home section. */
data class FlexGameTitleType(val gameMenuModel: GameMenuModel) : GameTitleType()
