package com.eclipse.paho.mqtt

import android.util.Log
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.danmu.SocketResponse
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONObject

/**
 * The app's one MQTT connection, to the broker of [AppConfig.mqttServer]: the live room's topic (chat, gifts,
 * broadcasts, wins, PK and voice chat) is listened to while its room is shown, each message handed on in [messages].
 */
class MqttManager private constructor() {
    // one job at a time, in the order asked for: a room's release, then the next room's subscription
    @OptIn(ExperimentalCoroutinesApi::class)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    private var client: MqttClient? = null
    @Volatile private var topic: String? = null

    /**
     * The messages of the room listened to, as they come. A collector that waits (a broadcast's animation)
     * misses its oldest ones when more than 64 come meanwhile, rather than stopping them for every other collector.
     */
    val messages = MutableSharedFlow<SocketResponse>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Listens to [anchorId]'s room from now on, and to no other room. */
    fun subscribeRoom(anchorId: String) {
        val room = roomTopic(anchorId)
        io {
            val c = connected()
            if (topic == room) return@io
            topic?.let { c.unsubscribe(it) }
            topic = room
            c.subscribe(room, 1)
        }
    }

    /** Sends [message] (JSON with its cmd) to [anchorId]'s room. */
    fun publish(anchorId: String, message: String) {
        io { connected().publish(roomTopic(anchorId), MqttMessage(message.toByteArray()).apply { qos = 1 }) }
    }

    fun shutDownAndRelease() {
        topic = null // a connection lost from now on is not taken up again
        io {
            client?.takeIf { it.isConnected }?.disconnectForcibly(0, DISCONNECT_MS)
            client?.close()
            client = null
            topic = null
        }
    }

    private fun io(block: () -> Unit) = scope.launch { runCatching(block).onFailure { Log.w("MQTT", "${AppConfig.mqttServer}: $it") } }

    private fun connected(): MqttClient {
        client?.takeIf { it.isConnected }?.let { return it }
        client?.close()
        topic = null
        val c = MqttClient(AppConfig.mqttServer, "app-" + UUID.randomUUID(), MemoryPersistence())
        c.timeToWait = WAIT_MS // a broker that stops answering holds up the jobs after only so long
        c.setCallback(object : MqttCallback {
            override fun connectionLost(cause: Throwable?) {
                topic?.let { room -> io { if (topic == room) connected().subscribe(room, 1) } }
            }

            override fun messageArrived(topic: String, message: MqttMessage) {
                val text = String(message.payload)
                val cmd = runCatching { JSONObject(text).optInt("cmd") }.getOrDefault(0)
                messages.tryEmit(SocketResponse(cmd, text))
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {}
        })
        c.connect(MqttConnectOptions().apply { isCleanSession = true })
        client = c
        return c
    }

    companion object {
        private val instance = MqttManager()

        /** A live room's chat line (LiveChatBean), a gift (MqttSubGift), a broadcast (MqttBroadcastModel), a win of one's own (MyWinBean), the room's fee changed (ChangeFeeBean). */
        const val CMD_CHAT = 96001
        const val CMD_GIFT = 96002
        const val CMD_BROADCAST = 96003
        const val CMD_MY_WIN = 96004
        const val CMD_CHANGE_FEE = 96005
        const val CMD_LUCKY_SPIN_WIN = 97001
        private const val DISCONNECT_MS = 1000L
        private const val WAIT_MS = 10_000L

        /** The room's state (RoomInfoBean: the anchor connection, PK seats, voice chat), and its PK seats alone. */
        const val CMD_ROOM_INFO = 95001
        const val CMD_PK_SEATS = 95002

        @JvmStatic
        fun getInstance() = instance

        /** The topic of [anchorId]'s live room. */
        @JvmStatic
        fun roomTopic(anchorId: String) = "live/room/$anchorId"
    }
}
