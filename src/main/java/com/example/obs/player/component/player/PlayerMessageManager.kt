/*
 * Keeps at most one push-message WebSocket, held in a companion singleton. getInstance(url, …)
 * creates and registers it, connect opens the socket with the user's token, and each text frame
 * that parses as a SocketBannerBean is posted as a Channel event. Opening fires onLoginSuccess. A
 * close or failure clears the singleton and fires onLoginOutSuccess once, while closed() clears it
 * without that callback.
 */
package com.example.obs.player.component.player

import com.drake.channel.sendEvent
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.SocketBannerBean
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The IM socket of the logged-in user (serverStatus.mwul). Each text frame is one push message, a SocketBannerBean
 * in JSON, sent on as a Channel event. Login is the socket opening with the user's token, logout its end.
 */
class PlayerMessageManager private constructor(private val url: String) {
    private var socket: WebSocket? = null

    fun connect() {
        val request = Request.Builder().url(url).header("Authorization", UserConfig.token).build()
        socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                onLoginSuccess?.invoke()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Frames that fail to parse are dropped silently.
                runCatching { gson.fromJson(text, SocketBannerBean::class.java) }.getOrNull()?.let { sendEvent(it) }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = ended()

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = ended()
        })
    }

    private fun ended() {
        // Callbacks from a socket whose manager was replaced or closed are ignored, so they cannot
        // clear a newer instance or fire a logout.
        if (instance !== this) return
        instance = null
        onLoginOutSuccess?.invoke()
    }

    fun closed() {
        if (instance === this) instance = null
        // Code 1000 is a normal closure. The instance is already cleared, so the later onClosed
        // does not fire onLoginOutSuccess.
        socket?.close(1000, null)
        socket = null
    }

    companion object {
        var onLoginSuccess: (() -> Unit)? = null
        var onLoginOutSuccess: (() -> Unit)? = null
        private var instance: PlayerMessageManager? = null
        /**
         * A single client is shared by all instances and created on the first connect.
         */
        private val client by lazy { OkHttpClient() }
        private val gson = Gson()

        fun getInstance() = instance

        /**
         * isAnchor and roomId are ignored, and an existing instance is returned even for a
         * different url.
         */
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(url: String, isAnchor: Boolean, roomId: String): PlayerMessageManager? =
            instance ?: PlayerMessageManager(url).also { instance = it }
    }
}
