/*
 * Drives SocketBannerControl under Robolectric. Messages reach it through addMsg, or in the first
 * test from a socket stub through PlayerMessageManager and a channel event. The tests check the
 * binding's text, visibility and timing. idleFor moves the main looper's clock by hand, while
 * waitFor polls until a condition holds, so times are counted from when a banner appeared. JUnit
 * builds a new instance for each test, so every test gets a fresh activity and control, and
 * closed() runs after each one.
 */
package com.example.obs.player.ui.widget

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.drake.channel.receiveEvent
import com.example.obs.player.component.player.PlayerMessageManager
import com.example.obs.player.enums.GlobalMessageTypeEnum
import com.example.obs.player.model.SocketBannerBean
import com.example.obs.player.waitFor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import socketstub.SocketStub

@RunWith(RobolectricTestRunner::class)
class SocketBannerControlTest {
    /**
     * setup() takes the activity through create, start and resume, so it is a live lifecycle owner
     * for receiveEvent in the socket test.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val control = SocketBannerControl(false)

    @After
    fun close() = control.closed()

    /** The show animation's frames move the clock up to ~300 ms before waitFor() sees a banner: checks keep a margin. */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun shown() = control.binding.tvContext.text.toString()

    /**
     * Both checks are needed: a root that is visible but detached, or attached but hidden, counts
     * as not showing.
     */
    private fun showing() = control.binding.clRoot.visibility == View.VISIBLE && control.binding.root.isAttachedToWindow

    /**
     * showTime is a count of seconds held as a string. msgId and messageId get the same id, so a
     * repeated id repeats both fields.
     */
    private fun msg(id: String, text: String, showTime: String = "5", reward: GlobalMessageTypeEnum? = null) =
        SocketBannerBean(msgId = id, messageId = id, content = text, showTime = showTime, globalEnum = reward)

    @Test
    fun pushedMessageShowsInTheBannerAndATapHidesIt() {
        val server = SocketStub.start(0)
        try {
            // Each SocketBannerBean event reaching this activity is handed to addMsg, which is how
            // the pushed JSON ends up in the banner.
            activity.receiveEvent<SocketBannerBean> { control.addMsg(it) }
            // The URL is built from the port the stub reports, since it was started on port 0.
            PlayerMessageManager.getInstance("ws://127.0.0.1:${server.port()}/im", false, "")!!.connect()
            // The push is sent only once the stub holds a connection, so it is not pushed to no
            // one.
            waitFor { server.connections.isNotEmpty() }
            server.push("""{"msgId":"m1","messageId":"7","content":"Hello from the socket","buttonText":"Go","showTime":"5"}""")
            waitFor { shown() == "Hello from the socket" }
            assertTrue(showing())
            assertEquals("Go", control.binding.tvJump.text.toString())
            // A tap hides the banner at once, with no clock time passing before the check.
            control.binding.clRoot.performClick()
            assertFalse(showing())
        } finally {
            // Closing in finally releases the manager's connection even when an assertion fails.
            PlayerMessageManager.getInstance()?.closed()
            server.stop()
        }
    }

    @Test
    fun aMessageArrivingWhileOneShowsWaitsForItsShowTime() {
        control.addMsg(msg("a", "first", showTime = "2"))
        waitFor { shown() == "first" }
        control.addMsg(msg("b", "second"))
        // The second message is queued rather than shown, because first's 2 s are not over yet.
        waitFor { control.msgList.isNotEmpty() }
        idleFor(1000)
        assertEquals("first", shown())
        // At 1 s first is still up. After 2.5 s in all, its 2 s are over and second replaces it.
        idleFor(1500)
        waitFor { shown() == "second" }
    }

    @Test
    fun aBannerAfterATappedOneStaysItsShowTime() {
        control.addMsg(msg("t", "tapped"))
        waitFor { showing() }
        control.binding.clRoot.performClick()
        // The next message arrives 3 s after the tapped one was shown, so the tapped one's 5 s
        // would have ended 2 s into it.
        idleFor(3000)
        control.addMsg(msg("n", "next"))
        waitFor { showing() && shown() == "next" }
        idleFor(3500) // past the tapped one's 5 s
        assertTrue(showing())
        idleFor(1800)
        // At 3.5 + 1.8 = 5.3 s after next appeared, it is gone, because its own 5 s count from
        // when it was shown.
        assertFalse(showing())
    }

    @Test
    fun withoutAShowTimeTheBannerHidesAfterThreeSeconds() {
        // An empty showTime falls back to 3 s: the banner is showing at 2 s and gone at 3.5 s.
        control.addMsg(msg("c", "no time", showTime = ""))
        waitFor { showing() }
        idleFor(2000)
        assertTrue(showing())
        idleFor(1500)
        assertFalse(showing())
    }

    @Test
    fun aRewardMessageShownWithinTheHourIsDropped() {
        control.addMsg(msg("r", "reward", showTime = "1", reward = GlobalMessageTypeEnum.Reward))
        waitFor { showing() }
        idleFor(1500)
        // The repeat is sent only once the notification table holds a row for id r and the current
        // user.
        waitFor { kotlinx.coroutines.runBlocking { com.example.obs.player.constant.userDatabase.notificationDao().queryById("r", com.example.obs.player.constant.UserConfig.userName) } != null }
        control.addMsg(msg("r", "reward again", showTime = "1", reward = GlobalMessageTypeEnum.Reward))
        // An empty pendingIds shows the repeat was handled. bannerBean still holds the first
        // content, so the repeat was never displayed.
        waitFor { control.pendingIds.isEmpty() }
        idleFor(100)
        assertFalse(showing())
        assertEquals("reward", control.bannerBean!!.content)
    }
}
