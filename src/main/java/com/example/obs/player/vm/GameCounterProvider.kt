package com.example.obs.player.vm

import androidx.lifecycle.MutableLiveData
import com.drake.net.Get
import com.example.obs.player.component.data.dto.PlayerGameBeiJingSaiCheDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The live room's game counter: its game's current period, asked again when the period ends. */
object GameCounterProvider {
    val gameCounter = MutableLiveData<PlayerGameBeiJingSaiCheDto?>()
    /** The periods the member has bet in, until their game's next period is counted. */
    val betIssues = mutableSetOf<String>()
    private var job: Job? = null

    fun getLiveGame(): PlayerGameBeiJingSaiCheDto? = gameCounter.value

    /** Counts [gameId]'s periods in [scope] ("": no game) until [stop]. */
    fun start(scope: CoroutineScope, gameId: String) {
        stop()
        if (gameId.isEmpty()) return
        job = scope.launch {
            while (true) {
                val game = runCatching { fetch(gameId) }.getOrNull()
                gameCounter.value = game
                delay(if (game != null && game.time > 0) game.time * 1000 + 1000 else 10_000)
            }
        }
    }

    fun stop() {
        job?.cancel()
        gameCounter.value = null
        betIssues.clear()
    }

    suspend fun fetch(gameId: String) = kotlinx.coroutines.coroutineScope {
        Get<PlayerGameBeiJingSaiCheDto>("/financemo/game/live-game/get.json") { param("gameId", gameId) }.await()
    }
}
