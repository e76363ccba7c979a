package com.example.obs.player.component.data.dto

/**
 * A live game's current period ([issue], [time] seconds left to bet, 0: closed) with the last drawn, and its bets
 * by group (/financemo/game/live-game/get.json).
 */
data class PlayerGameBeiJingSaiCheDto(
    val gameId: String = "",
    val gameName: String = "",
    val issue: String = "",
    val time: Long = 0,
    val lastIssue: String = "",
    val lastNumber: String = "",
    val isSinglePlayerGame: Boolean = false,
    val betTypeGroupDTOList: List<BetTypeGroupDTOList> = emptyList(),
) {
    data class BetTypeGroupDTOList(val groupName: String = "", val betTypes: List<BetTypes> = emptyList()) {
        /** A bet: its code ([betTypeContent], "ydg:r"), name and odds; [isSelected] while the member picks it. */
        data class BetTypes(val betTypeContent: String = "", val betTypeName: String = "", val dynamicOdds: String? = null) {
            var isSelected = false
        }
    }
}
