/*
 * Robolectric tests of the live room's LiveManager, opened in PlayerVideoSlideActivity by anchor
 * id, against an API server started from the data file and an MQTT broker started for each test.
 * serve points the app at both and gives the session a guest token; tests that need a member call
 * loginDemo. Room events are published as JSON carrying a cmd code to the topic named by the
 * anchor id, and the assertions wait on the views those events change.
 */
package com.example.obs.player.component.player.live

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.drake.brv.utils.models
import com.drake.net.Delete
import com.drake.net.Net
import com.drake.net.NetConfig
import com.eclipse.paho.mqtt.MqttManager
import com.eclipse.paho.mqtt.model.LianmaiUser
import com.example.obs.player.R
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.loginDemo
import com.example.obs.player.model.GuestTokenData
import com.example.obs.player.model.MqttBroadcastModel
import com.example.obs.player.model.UserData
import com.example.obs.player.model.danmu.LiveChatBean
import com.example.obs.player.ui.activity.live.PlayerVideoSlideActivity
import com.example.obs.player.ui.activity.mine.PricingMethodActivity
import com.example.obs.player.ui.dialog.GiftAndToyDialog
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.ui.dialog.game.HisSelectDialog
import com.example.obs.player.ui.dialog.live.LianmaiInteractiveDialog
import com.example.obs.player.ui.dialog.live.LinkMcpDialog
import com.example.obs.player.utils.ResourceUtils
import com.example.obs.player.utils.languageString
import com.example.obs.player.waitFor
import com.google.gson.JsonObject
import host.MqttBroker
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import voiceengine.VoiceEngine

/** The live room's interactions and its PK and voice chat, with the stand-in server and the room's messages from the MQTT broker. */
@RunWith(RobolectricTestRunner::class)
class LiveManagerTest {
    private lateinit var server: ApiServer
    private lateinit var broker: MqttBroker
    private var opened: ActivityController<PlayerVideoSlideActivity>? = null

    @Before
    fun serve() {
        server = ApiServer.start(0, File("stubs/server/data.json"))
        // Set before any Net call, since every request below, the guest token included, resolves
        // its path against this host.
        NetConfig.host = server.url() + "/501/api"
        broker = MqttBroker()
        AppConfig.mqttServer = broker.url()
        // Login state is cleared first, so tests that never call loginDemo run with the guest
        // token fetched next.
        UserConfig.appSeemLogout()
        UserConfig.unloginTokenData = Net.post("/auth-service/oauth/getToken") { param("grant_type", "password") }.execute<GuestTokenData>()
    }

    @After
    fun tearDown() {
        // Shut down in this order: the room, then the MQTT manager, then the broker and the server
        // it was connected to.
        opened?.pause()?.stop()?.destroy()
        MqttManager.getInstance().shutDownAndRelease()
        broker.stop()
        server.stop()
    }

    /**
     * Each turn of this wait also moves the main looper's clock by 50 ms, so the room's timed
     * steps, such as the gift and broadcast banners, progress while the test waits.
     */
    private fun waitFor(done: () -> Boolean) = waitFor(Duration.ofMillis(50), done)

    /**
     * setup runs the activity through resume, and the room is returned only once it reports
     * playing, so every test starts with the stream up.
     */
    private fun open(anchorId: String): LiveManager = Robolectric.buildActivity(
        PlayerVideoSlideActivity::class.java, Intent().putExtra("anchorId", anchorId).putExtra("area", "VN")
    ).setup().also { opened = it }.get().liveManager.also { room -> waitFor { room.isPlaying } }

    /** Publishes to the room until [shown] (the app subscribes to the topic in the background). */
    private fun publishUntil(anchorId: String, json: String, shown: () -> Boolean) = waitFor {
        // Publishes again on each turn while the result is missing, because messages sent before
        // the background subscription completes are not delivered. Once the result shows,
        // publishing stops.
        if (!shown()) broker.publish(anchorId, json)
        shown()
    }

    /** Once the room's topic is listened to (a chat line published to it shows), each message is published once. */
    private fun listenedTo(room: LiveManager) =
        publishUntil("20001", """{"cmd":96001,"uid":"30001","nickName":"Tom","content":"Hi"}""") { room.binding.rvDanmu.models.orEmpty().isNotEmpty() }

    private fun shownDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun giftsOfTheRoomAndFromThePanelPlayInTurnAndThePanelPaysFromTheBalance() {
        loginDemo()
        val room = open("20001")
        // cmd 96002 is a room gift: gift 2, sent 3 times by another member. The banner shows the
        // sender with the gift name.
        publishUntil("20001", """{"cmd":96002,"result":{"giftId":"2","nickname":"Tom","memberId":"30001","giftNumber":3}}""") {
            room.binding.llGift.isVisible
        }
        assertEquals("Tom Heart", room.binding.tvGiftName.text.toString())
        // The count is waited for rather than asserted at the moment the banner shows.
        waitFor { room.binding.tvGiftCount.text == "3" }
        val panel = GiftAndToyDialog(false, room.mViewModel)
        panel.show(room.fragmentManager, GiftAndToyDialog.GIFT_ITEM)
        // The panel's gift list loads from the server, and its three items must be laid out before
        // the first one can be clicked.
        waitFor { panel.view?.findViewById<RecyclerView>(R.id.rvGift)?.childCount == 3 }
        panel.requireView().findViewById<RecyclerView>(R.id.rvGift)!!.getChildAt(0).performClick()
        panel.requireView().findViewById<View>(R.id.btnSend)!!.performClick()
        waitFor { panel.requireView().findViewById<TextView>(R.id.excess)!!.text == "990.00" }
        // the panel's gift waits for the room's one to end
        assertEquals("Tom Heart", room.binding.tvGiftName.text.toString())
        // The logged-in member's gift takes the banner only after the room's gift ends, and then
        // the banner hides.
        waitFor { room.binding.tvGiftName.text == "demo Rose" && room.binding.llGift.isVisible }
        waitFor { !room.binding.llGift.isVisible }
        // The server's member info has to agree with the panel's 990.00, so the debit was stored
        // and not only displayed.
        assertEquals("990.00", Net.post("/plr/member/info/get") {}.execute<UserData>().balance)
    }

    @Test
    fun chatLineTapActsByItsMember() {
        loginDemo()
        // The follow of anchor 20001 is removed first, so the search at the end shows the follow
        // that the last tap makes.
        runBlocking { Delete<Any?>("/plr/grcen/anchor-fans/20001").await() }
        val room = open("20001")
        val line = room.binding.rvDanmu
        // Adds a chat line from uid, waits until it is the first row, clicks it, then runs
        // whatever the click posted to the looper.
        fun tap(uid: String) {
            room.addDanmu(LiveChatBean(uid, "", "line of $uid"))
            waitFor { line.getChildAt(0)?.findViewById<TextView>(R.id.tv)?.text == "line of $uid" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            line.getChildAt(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Each uid leads to a different action. Anchor 20001 and member 10002 open a TipDialog
        // titled with their nickname. 10001, the logged-in member, opens nothing. 1001 opens an
        // AlertDialog, 1002 the PromotionDialogFragment, and 1003 follows the room's anchor.
        tap("20001")
        waitFor { shownDialog() is TipDialog }
        assertEquals("Lina", (shownDialog() as TipDialog).binding.title.text.toString())
        shownDialog()!!.dismiss()
        tap("10001")
        assertEquals(null, shownDialog())
        tap("1001")
        assertTrue(shownDialog() is AlertDialog)
        shownDialog()!!.dismiss()
        tap("1002")
        assertTrue(room.fragmentManager.findFragmentByTag("PromotionDialogFragment") != null)
        tap("10002")
        waitFor { shownDialog() is TipDialog }
        assertEquals("Mover", (shownDialog() as TipDialog).binding.title.text.toString())
        shownDialog()!!.dismiss()
        tap("1003")
        waitFor { Net.post("/plr/grcen/anchor-fans/search") {}.execute<JsonObject>().toString().contains("\"id\":20001") }
    }

    @Test
    fun broadcastsShowInTurnAndATapOpensTheGameOrSwitchesRoom() {
        val room = open("20001")
        val activity = opened!!.get()
        val banner = room.binding.animateBroadcast
        val animation = "${server.url()}/res/broadcast.svga"
        // listenedTo makes sure the topic is subscribed, so each broadcast below is published only
        // once.
        listenedTo(room)
        // cmd 96003 is a broadcast banner. jumpType 1 targets a game, and game 9999 only brings up
        // the not-supported toast key.
        broker.publish("20001", """{"cmd":96003,"result":{"animationUrl":"$animation","jumpType":1,"gameId":"9999"}}""")
        waitFor { banner.isVisible }
        // The banner's click listener is replaced for each broadcast shown, so a new listener
        // marks the next broadcast.
        val first = shadowOf(banner).onClickListener
        banner.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "game.not.supported" }
        broker.publish("20001", """{"cmd":96003,"result":{"animationUrl":"$animation","jumpType":2,"roomId":"20002"}}""")
        // the next broadcast shows once the one tapped has played to its end
        waitFor { shadowOf(banner).onClickListener !== first && banner.isVisible }
        // A broadcast that points at the room already shown, invoked directly, leaves the current
        // anchor unchanged.
        BroadcastClickListener(MqttBroadcastModel(MqttBroadcastModel.Result(jumpType = 2, roomId = "20001")), room)()
        assertEquals(20001L, activity.currentAnchorId)
        // jumpType 2 switches the slide activity to room 20002, hides the banner and shows the
        // back-to-room button.
        banner.performClick()
        waitFor { activity.currentAnchorId == 20002L && room.isPlaying }
        assertFalse(banner.isVisible)
        assertTrue(room.binding.tvBackRoom.isVisible)
    }

    @Test
    fun broadcastParsedWhileTheRoomIsOffItsPageEndsAndTheNextShows() {
        val room = open("20001")
        val banner = room.binding.animateBroadcast
        val animation = "${server.url()}/res/broadcast.svga"
        listenedTo(room)
        // the room taken off its page, as between two pages of a swipe
        (room.binding.root.parent as ViewGroup).removeView(room.binding.root)
        val none = shadowOf(banner).onClickListener
        broker.publish("20001", """{"cmd":96003,"result":{"animationUrl":"$animation","jumpType":1,"gameId":"9999"}}""")
        waitFor { shadowOf(banner).onClickListener !== none }
        val first = shadowOf(banner).onClickListener
        broker.publish("20001", """{"cmd":96003,"result":{"animationUrl":"$animation","jumpType":2,"roomId":"20002"}}""")
        waitFor { shadowOf(banner).onClickListener !== first }
    }

    @Test
    fun winsPlayTheirAnimationOneAfterTheOther() {
        val room = open("20001")
        listenedTo(room)
        // cmd 96004 is a win. The two wins queue, and only one win page is up at a time.
        broker.publish("20001", """{"cmd":96004,"money":"88.50"}""")
        broker.publish("20001", """{"cmd":96004,"money":"12"}""")
        // The WebView found as the first child of the win dialog's view, or null while no such
        // view exists.
        fun page() = (room.liveWinAnimationDialog?.view as? ViewGroup)?.getChildAt(0) as? WebView
        // while a win's animation plays, the room's chat goes on
        waitFor { page() != null }
        // Seventy chat lines are sent during the animation, and the arrival of the last one shows
        // that chat is not held back behind the win.
        repeat(70) { broker.publish("20001", """{"cmd":96001,"uid":"30001","nickName":"Tom","content":"line $it"}""") }
        waitFor { room.binding.rvDanmu.models.orEmpty().contains(LiveChatBean("30001", "Tom", "line 69")) }
        // The money "88.50" is expected as 88.5, with its trailing zero dropped, both in the
        // page's JSON and in the "+" win label.
        for (amount in listOf("88.5", "12")) {
            waitFor { page() != null }
            val web = page()!!
            // Robolectric renders no page, so the test calls onPageFinished itself, and that is
            // when the room evaluates the JavaScript that carries the income.
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
            assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.contains("\\\"income\\\":\\\"$amount\\\""))
            assertEquals("+$amount", room.binding.enterMyWin.text.toString())
            // the page tells the animation's end
            val bridge = shadowOf(web).getJavascriptInterface("AndroidJS")
            // The AndroidJS bridge method is invoked by reflection, as the page would call it. The
            // loop then waits for a different page, which belongs to the next win.
            bridge.javaClass.getMethod("popAnimCompleted").invoke(bridge)
            waitFor { page() !== web }
        }
        assertFalse(room.liveWinAnimationDialog!!.isAdded)
    }

    @Test
    fun chatLinePublishedToTheRoomShows() {
        val room = open("20001")
        publishUntil("20001", """{"cmd":96001,"uid":"30001","nickName":"Tom","content":"Hello room"}""") {
            room.binding.rvDanmu.models.orEmpty().isNotEmpty()
        }
        assertEquals(LiveChatBean("30001", "Tom", "Hello room"), room.binding.rvDanmu.models!!.first())
        waitFor { room.binding.rvDanmu.childCount > 0 }
        assertEquals("Tom: Hello room", room.binding.rvDanmu.getChildAt(0).findViewById<TextView>(R.id.tv)!!.text.toString())
    }

    /** However fast the rooms follow one another (swiping back and forth), the one entered last is listened to. */
    @Test
    fun roomsEnteredOneAfterAnotherListenToTheLastOnly() {
        val room = open("20001")
        // Each round subscribes to another room and straight back, and the line published to 20001
        // must still arrive, round after round.
        repeat(10) { round ->
            MqttManager.getInstance().subscribeRoom("20002")
            MqttManager.getInstance().subscribeRoom("20001")
            publishUntil("20001", """{"cmd":96001,"uid":"30001","nickName":"Tom","content":"round $round"}""") {
                room.binding.rvDanmu.models.orEmpty().contains(LiveChatBean("30001", "Tom", "round $round"))
            }
        }
    }

    // The room's state (anchor connection, voice chat) and PK seats as its topic sends them.
    private val connected = """{"cmd":95001,"connectStatus":1,"connectStart":"0","now":65000,"connectAnchorId":"20002",""" +
        """"connectAnchorNickName":"Mai","isVoiceChatting":true,"voiceChatUsersList":[{"memberId":"10002","nickname":"mover"}]}"""

    /**
     * The permission request answered last. answerPermission compares by identity to wait for a
     * fresh request.
     */
    private var answered: Any? = null

    /** The system's answer to the permission the room asks for next. */
    private fun LiveManager.answerPermission(grant: Boolean) {
        // Waits for a request other than the one answered last, so a second request after a denial
        // is not mistaken for the first.
        waitFor { shadowOf(activity).lastRequestedPermission.let { it != null && it !== answered } }
        val asked = shadowOf(activity).lastRequestedPermission.also { answered = it }
        // Granting also updates the shadow application, so a later permission check by the room
        // agrees with the result delivered below.
        if (grant) shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
    }

    private fun assertSeatUserShown(name: String) {
        waitFor { shownDialog() is TipDialog }
        assertEquals(name, (shownDialog() as TipDialog).binding.title.text.toString())
        shownDialog()!!.dismiss()
    }

    @Test
    fun anchorConnectSplitsTheStreamWithTheOtherAnchorCountsItsTimeAndShowsItsSeats() {
        // A pk.json language file is written into ResourceUtils' folder before initialize, so the
        // pk.connecting text is known as "Connected" plus the elapsed time. ResourceUtils.delete
        // removes it at the end.
        File(ResourceUtils.filePath).apply { mkdirs() }.resolve("pk.json").writeText("""{"en":{"pk.connecting":"Connected %s"}}""")
        ResourceUtils.initialize("en")
        loginDemo()
        // The follow of anchor 20002 is removed first, so the search after the follow click shows
        // the change.
        runBlocking { Delete<Any?>("/plr/grcen/anchor-fans/20002").await() }
        val room = open("20001")
        // cmd 95001 with connectStatus 1 connects anchor 20002. now 65000 minus connectStart 0 is
        // 65 s, shown as 01:05, and the regex allows up to 01:09 because the clock moves while the
        // test waits.
        publishUntil("20001", connected) { room.binding.llOtherAnchor.isVisible }
        // A height of 0 under ConstraintLayout sizes the player by its constraints, so it shares
        // the screen with the other anchor.
        assertEquals(0, (room.binding.player.layoutParams as ConstraintLayout.LayoutParams).height)
        waitFor { room.binding.tvOtherAnchorName.text.toString() == "Mai" && room.pkUserInfoBean.nickname == "Mai" }
        assertEquals("20002", room.pkUserInfoBean.uid)
        assertTrue(room.binding.tvPkInTopTitle.text.toString(), room.binding.tvPkInTopTitle.text.matches(Regex("Connected 01:0[5-9]")))
        // the other anchor is followed
        room.binding.ivOtherAnchorFlow.performClick()
        waitFor { Net.post("/plr/grcen/anchor-fans/search") {}.execute<JsonObject>().toString().contains("\"id\":20002") }
        publishUntil("20001", """{"cmd":95002,"pkInfo":[{"memberId":"10002","nickname":"mover"}]}""") { room.binding.llPkSeats.childCount == 1 }
        room.binding.llPkSeats.getChildAt(0).performClick()
        assertSeatUserShown("Mover")
        // A 95001 message without connectStatus ends the connection: the player returns to full
        // height and voice chat hides.
        publishUntil("20001", """{"cmd":95001}""") { !room.binding.llOtherAnchor.isVisible }
        assertEquals(ConstraintLayout.LayoutParams.MATCH_PARENT, room.binding.player.layoutParams.height)
        assertFalse(room.binding.llVoiceChat.isVisible)
        ResourceUtils.delete()
    }

    @Test
    fun voiceChatTakesASeatOnlyWithTheMicrophoneAndEachSeatOpensItsDialog() {
        loginDemo()
        val room = open("20001")
        // The connected state includes voice chat with member 10002 seated, so the apply button
        // shows.
        publishUntil("20001", connected) { room.binding.tvVoiceApply.isVisible }
        room.binding.tvVoiceApply.performClick()
        // Denied first, which gives a toast and no joined voice room. On the second try it is
        // granted: the member joins room 20001 and takes seat 1, while seat 0 holds member 10002.
        room.answerPermission(false)
        waitFor { ShadowToast.getTextOfLatestToast() == languageString("user.microphone.not.enable.tips") }
        assertNull(VoiceEngine.joinedRoom.value)
        room.binding.tvVoiceApply.performClick()
        room.answerPermission(true)
        val seats = room.binding.llVoiceSeats
        waitFor { VoiceEngine.joinedRoom.value == "20001" && seats.getChildAt(1).tag == LianmaiUser("10001", "demo") }
        assertFalse(room.binding.tvVoiceApply.isVisible)
        assertTrue(room.childFragmentManager.fragments.any { it is LinkMcpDialog })
        // The member's own seat opens LianmaiInteractiveDialog, and another member's seat opens
        // the TipDialog with that member's nickname.
        seats.getChildAt(1).performClick()
        waitFor { room.childFragmentManager.fragments.any { it is LianmaiInteractiveDialog } }
        seats.getChildAt(0).performClick()
        assertSeatUserShown("Mover")
    }

    @Test
    fun menuItemsOpenTheirScreens() {
        val room = open("20005")
        // Opens the menu dialog and clicks its item child by index, idling the looper so the
        // click's fragment transaction or activity start has run.
        fun pick(item: Int) {
            room.binding.tvMenu.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val menu = room.fragmentManager.findFragmentByTag("HisSelectDialog") as HisSelectDialog
            (menu.requireView() as ViewGroup).getChildAt(item).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        pick(0)
        // the room's own game, not interactive: its results without the live id
        val results = room.fragmentManager.findFragmentByTag("GoodsHisDialog")!!
        assertEquals("1001" to "", results.requireArguments().getString("gameId") to results.requireArguments().getString("liveId"))
        // Item 1 opens the member's order history, and item 2 starts PricingMethodActivity with
        // isLiveCenter set.
        pick(1)
        assertTrue(room.fragmentManager.findFragmentByTag("UserOrderHisDialog") != null)
        pick(2)
        val pricing = shadowOf(opened!!.get()).nextStartedActivity
        assertEquals(PricingMethodActivity::class.java.name, pricing.component!!.className)
        assertTrue(pricing.getBooleanExtra("isLiveCenter", false))
    }
}
