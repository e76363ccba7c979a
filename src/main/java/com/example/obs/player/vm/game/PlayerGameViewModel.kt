package com.example.obs.player.vm.game

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drake.net.Post
import com.example.obs.player.component.data.dto.PlayerGameBeiJingSaiCheDto.BetTypeGroupDTOList
import com.example.obs.player.vm.GameCounterProvider
import java.math.BigDecimal
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray
import org.json.JSONObject

/** A live game's bet dialog: the member's balance ([money]) and the bets offered ([groups]), some selected. */
class PlayerGameViewModel : ViewModel() {
    val money = MutableLiveData<String>()
    var groups: List<BetTypeGroupDTOList> = emptyList()

    fun updateMoney(balance: String) {
        money.value = balance
    }

    fun selectedBets() = groups.flatMap { it.betTypes }.filter { it.isSelected }

    fun clearAllProductSelectState() = groups.forEach { group -> group.betTypes.forEach { it.isSelected = false } }
}

private data class LiveGameOrder(val balance: String = "")

/** Places [bets] (bet code to gold) on [gameId]'s period [issue]; answers the balance left. */
suspend fun addLiveGameOrder(gameId: String, issue: String, bets: List<Pair<String, BigDecimal>>): String = coroutineScope {
    val list = JSONArray(bets.map { (content, gold) -> JSONObject().put("betTypeContent", content).put("gold", gold.toPlainString()) })
    val order = Post<LiveGameOrder>("/plr/order/add") { json("gameId" to gameId, "issue" to issue, "bets" to list) }.await()
    GameCounterProvider.betIssues.add(issue)
    order.balance
}
