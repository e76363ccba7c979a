package com.example.obs.player.model

import android.graphics.Color
import android.graphics.Paint
import com.opensource.svgaplayer.SVGADynamicEntity
import kotlinx.serialization.Serializable

/** A broadcast over the live rooms (cmd 96003): its animation with its [Result.content], and where a tap goes (1: the game, 2: the room). */
@Serializable
data class MqttBroadcastModel(val result: Result = Result()) {
    @Serializable
    data class Result(
        val animationUrl: String = "",
        val jumpType: Int = 0,
        val gameId: String = "",
        val roomId: String = "",
        val content: String = "",
    )

    /** The animation's text layer: the broadcast's content. */
    fun getSVAGDynamicEntity() = SVGADynamicEntity().apply {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 32f }
        setDynamicDrawerSized({ canvas, _, _, height ->
            canvas.drawText(result.content, 16f, height / 2f, paint)
            true
        }, "content")
    }
}
