package com.example.obs.player.model

/** Drawn results of games, a row each (RewardGameModel). */
data class RewardGameHistoryData(val records: List<Record> = emptyList()) {
    /** A game's draw of one period: its numbers, comma-separated; [isExpanded] opens a Ynbbc/Ynnbc row's table. */
    open class Record(
        val gameId: String = "",
        val gameName: String = "",
        val issue: String = "",
        val winNumber: String = "",
        var isExpanded: Boolean = false,
    )
}
