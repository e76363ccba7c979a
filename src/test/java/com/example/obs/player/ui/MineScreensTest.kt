/*
 * Robolectric tests of the ranking screen and the follow list against an API server started from
 * the data file. Each test logs in through the token endpoint before building its screen. The
 * ranking tests depend on BuildConfig.openGame, which one test turns off and tearDown restores.
 * Follow state is checked both in the views and by querying the server's follow search.
 */
package com.example.obs.player.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import apiserver.ApiServer
import com.drake.brv.utils.models
import com.drake.net.Net
import com.drake.net.NetConfig
import com.example.obs.player.BuildConfig
import com.example.obs.player.R
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.LoginData
import com.example.obs.player.model.UserFocusAnchorData
import com.example.obs.player.ui.activity.anchor.AnchorInfoDetailsActivity
import com.example.obs.player.ui.activity.ranking.RankingActivity
import com.example.obs.player.ui.dialog.UserFollowDialog
import com.example.obs.player.ui.fragment.mine.UserFocusFragment
import com.example.obs.player.ui.fragment.ranking.RankingFragment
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

/** The ranking tabs and the follow list against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start(0, File("stubs/server/data.json"))
        NetConfig.host = server.url() + "/501/api"
    }

    @After
    fun tearDown() {
        // openGame is a static field shared by every test in the process, so it is reset to true
        // whatever a test set.
        BuildConfig.openGame = true
        server.stop()
    }

    private fun login(username: String, password: String) = UserConfig.login(Net.post("/auth-service/oauth/token") {
        param("grant_type", "password")
        param("username", username)
        param("password", password)
    }.execute<LoginData>())

    /** The ranking tabs' fragments, once each shows the first of its day ranking. */
    private fun rankingTabs(): List<RankingFragment> {
        login("demo", "demo1234")
        val pager = Robolectric.buildActivity(RankingActivity::class.java).setup().get().binding.viewPager
        // instantiateItem creates every tab's fragment, not only the ones the pager has shown, so
        // the test can wait on all of them.
        val tabs = (0 until pager.adapter!!.count).map { pager.adapter!!.instantiateItem(pager, it) as RankingFragment }
        waitFor { tabs.all { it.binding.tvNickname1.text.isNotEmpty() } }
        return tabs
    }

    @Test
    fun openGameAddsTheGamblerTab() {
        val tabs = rankingTabs()
        // With openGame on there are four tabs of types 0 to 3, and the fourth shows a win rate,
        // 62% for its top entry.
        assertEquals(listOf(0, 1, 2, 3), tabs.map { it.requireArguments().getInt("type") })
        assertEquals(listOf("Lina", "Tuan", "Tuan", "Binh"), tabs.map { it.binding.tvNickname1.text.toString() })
        assertEquals("62%", tabs[3].binding.tvWinRate1.text.toString())
    }

    @Test
    fun withoutOpenGameThreeRankingTabs() {
        BuildConfig.openGame = false
        assertEquals(listOf(0, 1, 2), rankingTabs().map { it.requireArguments().getInt("type") })
    }

    private fun followList(username: String, password: String): UserFocusFragment {
        login(username, password)
        val fragment = UserFocusFragment()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its view exists before the wait
        // starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The wait ends on a loaded page or on the empty view having been inflated.
        waitFor { fragment.binding.page.loaded || fragment.requireView().findViewById<View>(R.id.tvEmpty) != null }
        return fragment
    }

    @Test
    fun followedAnchorsAndUnfollowOne() {
        val fragment = followList("demo", "demo1234")
        val rv = fragment.binding.rv
        val anchors = rv.models!!.map { it as UserFocusAnchorData.Record }
        assertEquals(listOf("Lina", "Mai", "Hoa"), anchors.map { it.nickname })
        // Measured and laid out so the list's rows exist as children that can be clicked.
        rv.measure(0, 0)
        rv.layout(0, 0, 360, 640)
        // The follow button asks for confirmation in UserFollowDialog. Confirming unfollows, which
        // shows as isFocus turning false on the same record object.
        rv.getChildAt(0).findViewById<View>(R.id.llFollow)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.parentFragmentManager.fragments.filterIsInstance<UserFollowDialog>().single()
        dialog.requireView().findViewById<View>(R.id.tvConfirm)!!.performClick()
        waitFor { !anchors[0].isFocus }
    }

    @Test
    fun aFollowedAnchorOpensItsPageWhoseButtonUnfollowsAndFollowsInTheServer() {
        val fragment = followList("demo", "demo1234")
        val rv = fragment.binding.rv
        rv.measure(0, 0)
        rv.layout(0, 0, 360, 640)
        rv.getChildAt(0).findViewById<View>(R.id.img)!!.performClick()
        // The intent started by the image click is passed to a real build of the anchor details
        // activity.
        val page = Robolectric.buildActivity(AnchorInfoDetailsActivity::class.java, shadowOf(fragment.requireActivity()).nextStartedActivity).setup().get()
        val follow = page.findViewById<TextView>(R.id.tvFollow)!!
        fun followed() = Net.post("/plr/grcen/anchor-fans/search") {}.execute<UserFocusAnchorData>().records.any { it.nickname == "Lina" }
        waitFor { page.findViewById<TextView>(R.id.tvName)!!.text.toString() == "Lina" }
        assertEquals("Following", follow.text.toString())
        // Each click changes the server's follow list, which is checked through the search request
        // once the button's text has changed.
        follow.performClick()
        waitFor { follow.text.toString() == "Follow" }
        assertFalse(followed())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) // past the button's click throttle
        follow.performClick()
        waitFor { follow.text.toString() == "Following" }
        assertTrue(followed())
    }

    @Test
    fun noFollowsShowsTheEmptyState() {
        // A member with no follows gets the empty view.
        val fragment = followList("mover", "mover1234")
        assertTrue(fragment.requireView().findViewById<View>(R.id.tvEmpty)!!.isVisible)
    }
}
