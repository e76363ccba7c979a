/*
 * Runs Robolectric tests of MainActivity against a stub API server that each test gets fresh from
 * stubs/server/data.json, with NetConfig.host pointed at its /501/api path. Most tests first log
 * in through login(), which stores real responses in UserConfig and AppConfig, and only then build
 * the activity. Each test then drives the screen by clicks, back presses, recreate or new intents,
 * and polls with waitFor for results that arrive asynchronously.
 */
package com.example.obs.player.ui.activity.main

import android.content.Intent
import android.widget.TextView
import androidx.core.view.isVisible
import apiserver.ApiServer
import com.drake.channel.receiveTag
import com.drake.net.Net
import com.drake.net.NetConfig
import com.example.obs.player.R
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.endStarted
import com.example.obs.player.endsWithTest
import com.example.obs.player.model.LoginData
import com.example.obs.player.model.ServerStatusData
import com.example.obs.player.ui.activity.login.LoginOrRegisterActivity
import com.example.obs.player.ui.activity.migrate.PlatformMigrateActivity
import com.example.obs.player.ui.dialog.base.LoginTipDialog
import com.example.obs.player.ui.widget.SocketBannerControl
import com.example.obs.player.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import socketstub.SocketStub

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        // The host is taken from server.url() after start, not built from the 0 passed in.
        server = ApiServer.start(0, File("stubs/server/data.json"))
        NetConfig.host = server.url() + "/501/api"
    }

    @After
    fun tearDown() {
        endStarted()
        server.stop()
    }

    /**
     * Posts a password-grant token request and then fetches the merchant config, storing both
     * results before any activity is built.
     */
    private fun login(username: String, password: String) {
        UserConfig.login(Net.post("/auth-service/oauth/token") {
            param("grant_type", "password")
            param("username", username)
            param("password", password)
        }.execute<LoginData>())
        AppConfig.serverStatus = Net.post("/plr/merchants/get/config") {}.execute<ServerStatusData>()
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).endsWithTest().setup().get()

    @Test
    fun bottomButtonsSwitchTabsAndBackTwiceLeaves() {
        login("demo", "demo1234")
        // The "index" extra of 3 selects vp's page 3 at start-up.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("index", 3)).endsWithTest().setup()
        assertEquals(3, controller.get().binding.vp.currentItem)
        controller.get().binding.bottomLive.performClick()
        // The recreated activity still has the index-3 intent, yet page 1, chosen by the
        // bottomLive click, is expected to survive.
        val activity = controller.recreate().get()
        assertEquals(1, activity.binding.vp.currentItem)
        with(activity.binding) {
            // Each pair is a bottom button and the page it must select; starting at live means
            // every click changes the page, ending on home at 0.
            listOf(bottomLive to 1, bottomGame to 2, bottomActivities to 3, bottomMy to 4, bottomHome to 0).forEach { (button, tab) ->
                button.performClick()
                assertEquals(tab, vp.currentItem)
            }
        }
        // On home, the first back press leaves the activity running and only the second finishes
        // it, so the two asserts depend on this order.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun changedPriceMethodIsTakenAndAnnounced() {
        login("demo", "demo1234")
        // Only create() runs first, so the tag receiver is registered before start and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java).endsWithTest().create()
        var announced = false
        controller.get().receiveTag("\u4fee\u6539\u8ba1\u4ef7\u65b9\u5f0f") { announced = true }
        controller.start().resume()
        waitFor { announced }
        assertEquals("VND", UserConfig.priceMethod.code)
    }

    @Test
    fun pendingMigrationOpensPlatformMigrate() {
        // The stub data for "mover" is expected to send the app to PlatformMigrateActivity.
        login("mover", "mover1234")
        val activity = start()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below can still
        // take it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PlatformMigrateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedOutGetsTheLoginEntryAndNoMineTab() {
        val activity = start()
        with(activity.binding) {
            bottomLive.performClick()
            bottomMy.performClick()
            // While logged out, bottomMy keeps page 1 from bottomLive and shows a LoginTipDialog
            // instead.
            assertEquals(1, vp.currentItem)
            assertTrue(ShadowDialog.getLatestDialog() is LoginTipDialog)
            assertTrue(tvLogin.isVisible)
            tvLogin.performClick()
        }
        assertEquals(LoginOrRegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun newIntentShowsItsErrorMessage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).endsWithTest().setup()
        // The error_msg extra goes to an already set-up activity, and its text must be the latest
        // dialog's message.
        controller.newIntent(Intent().putExtra("error_msg", "Session moved"))
        assertEquals("Session moved", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message)!!.text.toString())
    }

    @Test
    fun aNewIntentKeepsTheLoggedInUsersSocketBanner() {
        val socket = SocketStub.start(0)
        server.stop()
        // The ws address in a temp copy of data.json is rewritten to the socket stub's port, and
        // this server replaces the one from setUp, so tearDown stops this one.
        server = ApiServer.start(0, File.createTempFile("main", ".json").apply {
            deleteOnExit()
            writeText(File("stubs/server/data.json").readText().replace("ws://127.0.0.1:18081/im", "ws://127.0.0.1:${socket.port()}/im"))
        })
        NetConfig.host = server.url() + "/501/api"
        // Turned on only for this test and reset in finally.
        AppConfig.isRequestWindowPermission = true
        try {
            login("demo", "demo1234")
            val controller = Robolectric.buildActivity(MainActivity::class.java).endsWithTest().setup()
            // bannerControl is private and read by reflection; the wait makes sure the banner
            // exists before the new intent.
            val bannerControl = MainActivity::class.java.getDeclaredField("bannerControl").apply { isAccessible = true }
            waitFor { bannerControl.get(controller.get()) != null }
            controller.newIntent(Intent())
            socket.push("""{"msgId":"m2","messageId":"8","content":"After the new intent","buttonText":"Go","showTime":"5"}""")
            // A null chain turns into the text "null", so the wait ends only once the pushed
            // content shows in the same control after the empty intent.
            waitFor { (bannerControl.get(controller.get()) as SocketBannerControl?)?.binding?.tvContext?.text.toString() == "After the new intent" }
        } finally {
            AppConfig.isRequestWindowPermission = false
            socket.stop()
        }
    }
}
