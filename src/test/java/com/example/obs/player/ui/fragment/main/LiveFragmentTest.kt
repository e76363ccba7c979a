/*
 * Exercises the live tab of MainActivity: quick and dialog conditions that filter the anchor list,
 * paging, game entries, and how a chosen condition survives a reload. The stock data is parsed
 * once per test instance and edited in memory. serve() writes the current state to a temp file and
 * restarts the server, so edits take effect only at the next serve(). startLiveTab() serves, opens
 * MainActivity at index 1 and waits for conditions and lives, and tearDown() ends started
 * activities and stops the server.
 */
package com.example.obs.player.ui.fragment.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import com.drake.brv.utils.bindingAdapter
import com.drake.net.NetConfig
import com.example.obs.player.endStarted
import com.example.obs.player.endsWithTest
import com.example.obs.player.loginDemo
import com.example.obs.player.model.LivesModel
import com.example.obs.player.ui.activity.game.GameMainActivity
import com.example.obs.player.ui.activity.live.PlayerVideoSlideActivity
import com.example.obs.player.ui.activity.main.MainActivity
import com.example.obs.player.ui.dialog.live.LiveFilterDialog
import com.example.obs.player.waitFor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveFragmentTest {
    /**
     * JUnit creates a fresh instance for each test, so edits to this tree stay within one test.
     */
    private val data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
    private var server: ApiServer? = null

    private fun serve() {
        // Stops the previous server, so only one stays bound and the host points at the new one.
        server?.stop()
        val file = File.createTempFile("lives", ".json").apply { deleteOnExit() }
        file.writeText(data.toString())
        server = ApiServer.start(0, file).also { NetConfig.host = it.url() + "/501/api" }
    }

    @After
    fun tearDown() {
        endStarted()
        server?.stop()
    }

    /**
     * Returns the parent of the matching TextView, which is the view that takes the click,
     * searching depth-first.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> parent as View
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Only LivesModel.Record rows count; other models, such as a footer string, are skipped.
     */
    private val LiveFragment.lives get() = liveListFragment.binding.rv.bindingAdapter.models.orEmpty().filterIsInstance<LivesModel.Record>()

    /**
     * Waits until the listed anchors are exactly these, in this order.
     */
    private fun LiveFragment.showsOnly(vararg anchorIds: String) = waitFor { lives.map { it.anchorId } == anchorIds.toList() }

    private fun startLiveTab(): Pair<MainActivity, LiveFragment> {
        serve()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("index", 1)).endsWithTest().setup().get()
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<LiveFragment>().single()
        // Both the conditions and the first lives must be loaded before tests click any condition.
        waitFor { tab.conditionData != null && tab.lives.isNotEmpty() }
        return activity to tab
    }

    @Test
    fun quickAndDialogConditionsShowOnlyTheLivesThatMatchAndALiveOpensItsRoom() {
        val (activity, tab) = startLiveTab()
        with(tab.binding) {
            assertTrue(listOf("Female", "New", "Hot", "Vietnam", "English").all { root.withText(it) != null })
            root.withText("Female")!!.performClick()
            // The quick Female condition narrows the eight stock lives to five, and clicking it
            // again clears it and brings all eight back.
            tab.showsOnly("20001", "20002", "20003", "20004", "20008")
            root.withText("Female")!!.performClick()
            tab.showsOnly("20001", "20002", "20003", "20004", "20005", "20006", "20007", "20008")

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            quickNext.performClick()
            waitFor { tab.childFragmentManager.findFragmentByTag("LiveFilterDialog")?.view != null }
            val dialog = tab.childFragmentManager.findFragmentByTag("LiveFilterDialog") as LiveFilterDialog
            // Choosing Curvy in the filter dialog and applying it filters the list to four lives
            // and shows Curvy as the quick category.
            dialog.binding.llSections.withText("Curvy")!!.performClick()
            dialog.binding.tvApply.performClick()
            tab.showsOnly("20002", "20003", "20007", "20008")
            assertTrue(tab.selectedFromFilterDialog)
            assertEquals("Curvy", quickCategory.tvQuickName.text.toString())
            assertTrue(quickCategory.root.isShown)
        }
        tab.liveListFragment.binding.rv.getChildAt(0).performClick()
        val room = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerVideoSlideActivity::class.java.name, room.component!!.className)
        // The room intent carries the anchor, the region, the list it came from and the filter
        // that selected it, with an empty label.
        assertEquals(listOf("20002", "VN", "LiveCenterListHome", "", "BMI", "curvy", "180204113800042"),
            listOf("anchorId", "area", "fromWhere", "labelId", "filterType", "filterCode", "gameId").map { room.getStringExtra(it) })
        assertTrue(room.getStringExtra("coverUrl")!!.endsWith("/res/live-cover.png"))
    }

    @Test
    fun aGameEntryOfTheListOpensItsGameForAMember() {
        // Giving the first live gameType 7 before serving turns its list entry into a game entry.
        data.getAsJsonArray("lives")[0].asJsonObject.addProperty("gameType", 7)
        val (activity, tab) = startLiveTab()
        // The login comes only after the tab has loaded, so the click is made as a member.
        loginDemo()
        tab.liveListFragment.binding.rv.getChildAt(0).performClick()
        // past the lottery check
        var game: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { game = it } != null }
        assertEquals(GameMainActivity::class.java.name, game!!.component!!.className)
        assertEquals("180204113800041", game!!.getStringExtra("gameId"))
    }

    @Test
    fun nextPageLoadsAtTheListsEndUntilAConditionHasNoMore() {
        val lives = data.getAsJsonArray("lives")
        // Adds 112 copies cycling through the eight stock lives, with anchors 20009 to 20120, for
        // 120 lives in all.
        for (i in 9..120) lives.add(lives[i % 8].asJsonObject.deepCopy().apply { addProperty("anchorId", "${20000 + i}") })
        val (_, tab) = startLiveTab()
        val page = tab.liveListFragment.binding.page
        // A page holds 50 lives, so loadMore brings the list to 100.
        waitFor { tab.lives.size == 50 }
        page.loadMore()
        waitFor { tab.lives.size == 100 }
        // Female reloads from the first page; its matches total 75, so the second page stops there
        // and a "live_list_no_more" model follows the last live at index 75.
        tab.binding.root.withText("Female")!!.performClick()
        waitFor { tab.lives.size == 50 }
        page.loadMore()
        waitFor { tab.lives.size == 75 }
        assertEquals("live_list_no_more", tab.liveListFragment.binding.rv.bindingAdapter.getModel<Any>(75))
        // Clearing the condition reloads the list without that footer, and paging works again.
        tab.binding.root.withText("Female")!!.performClick()
        waitFor { tab.lives.size == 50 }
        assertEquals(0, tab.liveListFragment.binding.rv.bindingAdapter.footerCount)
        page.loadMore()
        waitFor { tab.lives.size == 100 }
    }

    @Test
    fun aSelectionIsKeptWhileTheConditionsHoldItAndClearedWhenTheyNoLonger() {
        val (activity, tab) = startLiveTab()
        val backToTheTab = {
            tab.conditionData = null
            activity.binding.bottomHome.performClick()
            activity.binding.bottomLive.performClick()
            waitFor { tab.conditionData != null }
        }
        tab.binding.root.withText("Hot")!!.performClick()
        tab.showsOnly("20001", "20002", "20005", "20008")
        backToTheTab()
        // The Hot quick condition, code 102, is kept while the reloaded conditions still contain
        // it.
        assertEquals("102", tab.selectedQuickCondition?.code)
        tab.showsOnly("20001", "20002", "20005", "20008")

        val conditions = data.getAsJsonArray("liveConditions")
        // Removing code 102 from the data and restarting the server makes the next reload drop the
        // selection, the dialog flag and the Hot button, and list all eight lives.
        conditions.remove(conditions.first { (it as JsonObject)["code"].asString == "102" })
        serve()
        backToTheTab()
        assertNull(tab.selectedQuickCondition)
        assertFalse(tab.selectedFromFilterDialog)
        assertNull(tab.binding.root.withText("Hot"))
        waitFor { tab.lives.size == 8 }
    }
}
