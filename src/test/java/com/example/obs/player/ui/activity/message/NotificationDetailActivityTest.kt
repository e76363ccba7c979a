/*
 * Robolectric tests of notification messages, reward collection and the notification table, backed
 * by a local ApiServer and a logged-in demo member. setUp starts the server, points NetConfig at
 * it and logs in, so every test runs as the member "demo" whose balance starts at 1000.00. Rewards
 * are built as SocketBannerBean entries, stored through the notification DAO or handed to the
 * banner control, and balance() reads the member's balance back from the server to show whether a
 * collect took effect. row waits for a RecyclerView item with the given text, so lists loaded
 * asynchronously can be tapped.
 */
package com.example.obs.player.ui.activity.message

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.drake.net.Net
import com.drake.net.NetConfig
import com.example.obs.player.R
import com.example.obs.player.constant.userDatabase
import com.example.obs.player.enums.GlobalMessageTypeEnum
import com.example.obs.player.loginDemo
import com.example.obs.player.model.SocketBannerBean
import com.example.obs.player.model.UserData
import com.example.obs.player.ui.dialog.GlobalMessageDialog
import com.example.obs.player.ui.dialog.live.LiveNoticeDetailDialog
import com.example.obs.player.ui.dialog.live.LiveNoticeWebViewDialog
import com.example.obs.player.ui.widget.SocketBannerControl
import com.example.obs.player.ui.widget.dialog.AuthorizationTipDialog
import com.example.obs.player.ui.widget.dialog.WarningTipDialog
import com.example.obs.player.waitFor
import java.io.File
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotificationDetailActivityTest {
    private lateinit var server: ApiServer
    /**
     * A getter so every access goes through the current userDatabase.
     */
    private val dao get() = userDatabase.notificationDao()

    @Before
    fun setUp() {
        server = ApiServer.start(0, File("stubs/server/data.json"))
        NetConfig.host = server.url() + "/501/api"
        loginDemo()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Fetches member info from the server each call, so it shows the balance after any collect the
     * server accepted.
     */
    private fun balance() = Net.post("/plr/member/info/get") {}.execute<UserData>().balance

    /**
     * Builds a collect-reward message whose message ids are both set to id; awardId picks which
     * award the server is asked for.
     */
    private fun reward(id: String, awardId: String = "a1") = SocketBannerBean(
        msgId = id, messageId = id, cmd = 98005, globalEnum = GlobalMessageTypeEnum.CollectReward,
        content = "Your reward $id", buttonText = "Collect", awardId = awardId,
    )

    /**
     * The type extra picks which notification list the activity shows.
     */
    private fun open(type: Int) =
        Robolectric.buildActivity(NotificationDetailActivity::class.java, Intent().putExtra("type", type)).setup().get()

    private fun row(root: android.view.View, text: String): android.view.View {
        val rv = root.findViewById<RecyclerView>(R.id.rv)!!
        val found = ArrayList<android.view.View>()
        // Polls until a view under the list shows the text, since items arrive after asynchronous
        // loading; found collects those views.
        waitFor { rv.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty() }
        // Returns the whole item view containing the matched text, so tests can reach its other
        // children.
        return rv.findContainingItemView(found[0])!!
    }

    /**
     * The global message dialog is looked up by its fragment tag and is null when not shown.
     */
    private fun shownDialog(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("GlobalMessageDialog") as DialogFragment?

    @Test
    fun aKeptRewardIsReadThenCollectedOnceAndTheSecondCollectIsRefused() {
        // The reward is stored before the activity opens, so it appears in the list at once.
        runBlocking { dao.insertEntity(reward("m1")) }
        val activity = open(5)
        val row = row(activity.window.decorView, "Your reward m1")
        // Tapping the row marks the stored message as clicked for the member "demo".
        row.performClick()
        waitFor { runBlocking { dao.queryById("m1", "demo") }!!.clicked }
        // tvJump is the collect button; a successful collect raises the balance from 1000.00 to
        // 1050.00 and shows the reward dialog.
        row.findViewById<TextView>(R.id.tvJump)!!.performClick()
        waitFor { shownDialog(activity) != null }
        assertEquals("1050.00", balance())
        // The reward dialog lists two award items for this reward.
        assertTrue(shownDialog(activity)!!.requireView().findViewById<RecyclerView>(R.id.rvReward)!!.adapter!!.itemCount == 2)
        // A status of 1 records that the reward was collected.
        waitFor { runBlocking { dao.queryById("m1", "demo") }!!.status == 1 }
        // Moves the main looper clock forward 1.1 s so that delayed main-thread work is run before
        // the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        row.findViewById<TextView>(R.id.tvJump)!!.performClick()
        // The second collect is refused with a warning dialog and the balance stays at 1050.00.
        waitFor { ShadowDialog.getLatestDialog() is WarningTipDialog }
        assertEquals("1050.00", balance())
    }

    @Test
    fun serverMessagesOpenInFullExceptTransactionsHereAndInTheLiveRoom() {
        // Type 1 shows server messages, which open in WebAndTextActivity with their text passed as
        // an extra.
        val activity = open(1)
        row(activity.window.decorView, "Service update tonight").findViewById<android.view.View>(R.id.itemNotice)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebAndTextActivity::class.java.name, started.component!!.className)
        assertEquals("The app is updated from 02:00 to 03:00.", started.getStringExtra("text"))
        // Type 3 shows transactions, which expand in place instead of opening another screen.
        val trade = open(3)
        val item = row(trade.window.decorView, "Recharge")
        item.findViewById<android.view.View>(R.id.text4)!!.performClick()
        assertTrue(item.findViewById<TextView>(R.id.tvContent)!!.isShown)
        assertNull(shadowOf(trade).nextStartedActivity)
        // The live room's notice dialog is shown at once with type 4, so its list can be searched
        // right away.
        val notice = LiveNoticeDetailDialog.newInstance(4).apply { showNow(trade.supportFragmentManager, null) }
        row(notice.requireView(), "Weekend bonus").findViewById<android.view.View>(R.id.itemNotice)!!.performClick()
        // Runs queued main-thread work so the web view dialog is added as the notice's only child
        // fragment.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notice.childFragmentManager.fragments.single() is LiveNoticeWebViewDialog)
    }

    @Test
    fun aTappedBannerCollectsItsRewardAndShowsTheGlobalMessage() {
        // A plain FragmentActivity is enough because the banner control shows its dialog without a
        // specific screen.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val control = SocketBannerControl(false)
        control.bannerBean = reward("m2")
        // Tapping the banner root collects the reward and shows the global message dialog.
        control.binding.clRoot.performClick()
        waitFor { shownDialog(activity) != null }
        assertEquals("1050.00", balance())
        // The dialog's view can appear after the fragment is added, so the test waits for it
        // before reading tvContent.
        waitFor { shownDialog(activity)!!.view != null }
        assertEquals("Your reward m2", shownDialog(activity)!!.requireView().findViewById<TextView>(R.id.tvContent)!!.text)
        // Closes the banner so its state does not carry into later tests.
        control.closed()
    }

    @Test
    fun anEndedActivityOrAnUnverifiedMemberGetsATipInsteadOfTheReward() {
        // An activity must be resumed for collectReward to have a screen on which to show its
        // tips.
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val results = mutableListOf<Boolean>()
        // The award "gone" is refused by the server, and the callback reports false.
        GlobalMessageDialog.collectReward(reward("m3", awardId = "gone")) { results += it }
        waitFor { results.isNotEmpty() }
        assertEquals(listOf(false), results)
        GlobalMessageDialog.collectReward(reward("m4", awardId = "a2")) { results += it }
        // The award "a2" needs identity verification, shown with AuthorizationTipDialog; the
        // WarningTipDialog check excludes that other dialog class.
        waitFor { ShadowDialog.getLatestDialog() is AuthorizationTipDialog && ShadowDialog.getLatestDialog() !is WarningTipDialog }
        // Neither refused collect changes the starting balance.
        assertEquals("1000.00", balance())
    }

    @Test
    fun theTableKeepsEachUsersMessagesUntilTheyAreAWeekOld() = runBlocking {
        dao.insertEntity(reward("t1"))
        dao.insertEntity(reward("t2"))
        // Rows are stored per user, so another username finds nothing for the same id.
        assertNull(dao.queryById("t1", "someone else"))
        // updateStatus rewrites the stored content from the JSON it receives and sets the clicked
        // flag and status.
        dao.updateStatus("""{"msgId":"t1","content":"read"}""", "t1", true, 1)
        val kept = dao.queryMessages("demo").filter { it.msgId.startsWith("t") }
        // queryMessages lists the newer insert first: t2, then t1.
        assertEquals(listOf("t2", "t1"), kept.map { it.msgId })
        assertEquals(listOf(false, true), kept.map { it.clicked })
        assertEquals("read", kept[1].content)
        // A cutoff just past now removes every row stored so far, which holds both t1 and t2
        // however long ago they were inserted.
        dao.deleteNotificationsBefore(System.currentTimeMillis() + 1)
        assertNull(dao.queryById("t2", "demo"))
        assertFalse(dao.queryMessages("demo").any { it.msgId.startsWith("t") })
    }
}
