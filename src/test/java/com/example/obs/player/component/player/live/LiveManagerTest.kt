package com.example.obs.player.component.player.live

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import apiserver.ApiServer
import com.drake.brv.utils.models
import com.drake.net.Net
import com.drake.net.NetConfig
import com.eclipse.paho.mqtt.MqttManager
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.GuestTokenData
import com.example.obs.player.model.danmu.LiveChatBean
import com.example.obs.player.ui.activity.live.PlayerVideoSlideActivity
import host.MqttBroker
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The live room's interactions (J6), with the stand-in server and the room's messages from the MQTT broker. */
@RunWith(RobolectricTestRunner::class)
class LiveManagerTest {
    private lateinit var server: ApiServer
    private lateinit var broker: MqttBroker
    private var opened: ActivityController<PlayerVideoSlideActivity>? = null

    @Before
    fun serve() {
        server = ApiServer.start(0, File("stubs/server/data.json"))
        NetConfig.host = server.url() + "/501/api"
        broker = MqttBroker()
        AppConfig.mqttServer = broker.url()
        UserConfig.appSeemLogout()
        UserConfig.unloginTokenData = Net.post("/auth-service/oauth/getToken") { param("grant_type", "password") }.execute<GuestTokenData>()
    }

    @After
    fun tearDown() {
        opened?.pause()?.stop()?.destroy()
        MqttManager.getInstance().shutDownAndRelease()
        broker.stop()
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
    }

    private fun open(anchorId: String): LiveManager = Robolectric.buildActivity(
        PlayerVideoSlideActivity::class.java, Intent().putExtra("anchorId", anchorId).putExtra("area", "VN")
    ).setup().also { opened = it }.get().liveManager.also { room -> waitFor { room.isPlaying } }

    /** Publishes to the room until [shown] (the app subscribes to the topic in the background). */
    private fun publishUntil(anchorId: String, json: String, shown: () -> Boolean) = waitFor {
        if (!shown()) broker.publish(anchorId, json)
        shown()
    }

    @Test
    fun chatLinePublishedToTheRoomShows() {
        val room = open("20001")
        publishUntil("20001", """{"cmd":96001,"uid":"30001","nickName":"Tom","content":"Hello room"}""") {
            room.binding.rvDanmu.models.orEmpty().isNotEmpty()
        }
        assertEquals(LiveChatBean("30001", "Tom", "Hello room"), room.binding.rvDanmu.models!!.first())
        waitFor { room.binding.rvDanmu.childCount == 1 }
        assertEquals("Tom: Hello room", room.binding.rvDanmu.getChildAt(0).findViewById<TextView>(com.example.obs.player.R.id.tv)!!.text.toString())
    }
}
