package com.example.obs.player.ui.activity.live

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.view.isVisible
import apiserver.ApiServer
import com.drake.net.Net
import com.drake.net.NetConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.GuestTokenData
import com.example.obs.player.model.LoginData
import com.example.obs.player.model.UserData
import com.example.obs.player.model.event.ChangeLiveRoomEvent
import com.example.obs.player.ui.activity.login.ReCaptchaDialog
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.vm.LiveSwiperProvider
import com.example.obs.player.waitFor
import java.io.File
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PlayerVideoSlideActivityTest {
    private lateinit var server: ApiServer

    /** The stand-in server with the stock data, edited by [edit], and a guest (or [member]) session. */
    private fun serve(member: String? = null, edit: (String) -> String = { it }) {
        val data = File.createTempFile("live", ".json").apply { writeText(edit(File("stubs/server/data.json").readText())) }
        server = ApiServer.start(0, data)
        NetConfig.host = server.url() + "/501/api"
        UserConfig.appSeemLogout()
        UserConfig.unloginTokenData = Net.post("/auth-service/oauth/getToken") { param("grant_type", "password") }.execute<GuestTokenData>()
        if (member != null) UserConfig.login(Net.post("/auth-service/oauth/token") {
            param("grant_type", "password")
            param("username", member)
            param("password", member + "1234")
        }.execute<LoginData>())
    }

    private var opened: ActivityController<PlayerVideoSlideActivity>? = null

    @After
    fun tearDown() {
        opened?.pause()?.stop()?.destroy()
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) = waitFor(Duration.ofMillis(50), done)

    private fun open(anchorId: String) = Robolectric.buildActivity(
        PlayerVideoSlideActivity::class.java,
        Intent().putExtra("anchorId", anchorId).putExtra("area", "VN").putExtra("fromWhere", "LiveCenterListHome")
    ).setup().also { opened = it }.get()

    private fun PlayerVideoSlideActivity.playing(anchorId: String) =
        liveManager.binding.player.url.contains("/live/$anchorId.flv") && liveManager.isPlaying

    private fun PlayerVideoSlideActivity.swipeUp() = playerVideoBinding.viewPager.run {
        beginFakeDrag()
        repeat(10) { fakeDragBy(-height * 0.06f) }
        endFakeDrag()
    }

    private fun View.find(type: Class<*>): View? =
        if (type.isInstance(this)) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find(type) }

    private fun PlayerVideoSlideActivity.pages() = playerVideoBinding.viewPager.adapter!!.itemCount

    @Test
    fun opensTheAnchorsRoomAndSwipesToTheNext() {
        serve()
        val activity = open("20001")
        waitFor { activity.playing("20001") && activity.pages() == 2 }
        assertEquals("Lina", activity.liveManager.binding.tvAnchorName.text.toString())
        assertEquals(server.url() + "/live/20001.flv?rate=hd", activity.liveManager.binding.player.url)
        activity.swipeUp()
        waitFor { activity.playing("20002") }
        assertEquals("Mai", activity.liveManager.binding.tvAnchorName.text.toString())
    }

    @Test
    fun atTheListsEndGoesOnFromItsFirstAndBackToTheRoomLeft() {
        serve()
        val activity = open("20008")
        waitFor { activity.playing("20008") && activity.pages() == 2 && !LiveSwiperProvider.hasNext() }
        activity.automaticSwitching(true)
        waitFor { activity.playing("20001") }
        EventBus.getDefault().post(ChangeLiveRoomEvent("20002", "20001", "Lina"))
        waitFor { activity.playing("20002") }
        val back = activity.liveManager.binding.tvBackRoom
        assertTrue(back.isVisible)
        back.performClick()
        waitFor { activity.playing("20001") }
        assertFalse(back.isVisible)
    }

    @Test
    fun paidRoomTakesItsFeeFromTheBalance() {
        serve("demo")
        val activity = open("20003")
        val room = activity.liveManager.binding
        waitFor { room.llPayFee.isVisible }
        assertTrue(room.player.url.isEmpty())
        room.tvPay.performClick()
        waitFor { ShadowDialog.getLatestDialog() is TipDialog }
        (ShadowDialog.getLatestDialog() as TipDialog).binding.positive.performClick()
        waitFor { activity.playing("20003") }
        assertFalse(room.llPayFee.isVisible)
        assertEquals("950.00", Net.post("/plr/member/info/get") {}.execute<UserData>().balance)
    }

    @Test
    fun roomSwipedToAfterAPaidOneShowsNeitherItsPaidLabelNorItsQualityChooser() {
        serve("demo") { it.replace("\"stream\": \"{host}/live/20004.flv\", \"captcha\": true", "\"stream\": \"{host}/live/20004.flv\", \"fee\": \"900\"") }
        val activity = open("20003")
        val room = activity.liveManager.binding
        waitFor { room.llPayFee.isVisible && activity.pages() > 1 }
        room.tvPay.performClick()
        waitFor { ShadowDialog.getLatestDialog() is TipDialog }
        (ShadowDialog.getLatestDialog() as TipDialog).binding.positive.performClick()
        waitFor { room.playerAuto.text.toString() == "live.common.fee.expire" }
        activity.swipeUp()
        waitFor { activity.liveManager.roomInfoNew?.anchorId == "20004" && room.llPayFee.isVisible }
        assertEquals("", room.playerAuto.text.toString())
        // past the paid room's wait for its stream
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog })
    }

    @Test
    fun roomOfAnEndedLiveIsLeft() {
        serve { it.replace("\"stream\": \"{host}/live/20002.flv\"", "\"stream\": \"{host}/live/20002.flv\", \"endsAfterSeconds\": 0") }
        val activity = open("20002")
        waitFor { activity.liveManager.roomInfoNew?.anchorId.let { it != null && it != "20002" } }
        assertTrue(LiveSwiperProvider.mLiveLidsTemp.none { it.aid == "20002" })
    }

    @Test
    fun roomWithARobotCheckEntersOnceItIsPassed() {
        serve()
        val activity = open("20004")
        waitFor { ShadowDialog.getLatestDialog() is ReCaptchaDialog }
        assertTrue(activity.liveManager.binding.player.url.isEmpty())
        val dialog = ShadowDialog.getLatestDialog()
        (dialog.window!!.decorView.find(CheckBox::class.java) as CheckBox).isChecked = true
        waitFor { activity.playing("20004") }
    }
}
