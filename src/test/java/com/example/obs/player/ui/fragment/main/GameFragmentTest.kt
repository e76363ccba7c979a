/*
 * Checks the game tab, the shared in-memory fetch cache and the two H5 game activities under
 * Robolectric. setUp() starts the API server on the stock data, points Net at it and logs the demo
 * member in before each test, and tearDown() stops the server. showGameTab() hosts a GameFragment
 * in a bare FragmentActivity and waits for its game list. names() and click() then read and tap
 * the rows of its recycler views through their models.
 */
package com.example.obs.player.ui.fragment.main

import android.content.Intent
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.drake.brv.utils.models
import com.drake.channel.sendEvent
import com.drake.net.NetConfig
import com.example.obs.player.R
import com.example.obs.player.component.database.entity.GameHistoryEntity
import com.example.obs.player.component.net.fetchWithMemoryCacheBlock
import com.example.obs.player.constant.HomeGameChoose
import com.example.obs.player.loginDemo
import com.example.obs.player.model.GameListModel
import com.example.obs.player.model.GameMenuModel
import com.example.obs.player.ui.activity.game.InternalH5GameActivity
import com.example.obs.player.ui.activity.game.X5WebH5GameActivity
import com.example.obs.player.ui.activity.mine.H5ErrorActivity
import com.example.obs.player.ui.widget.dialog.PokerChipInputDialog
import com.example.obs.player.waitFor
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GameFragmentTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start(0, File("stubs/server/data.json"))
        NetConfig.host = server.url() + "/501/api"
        loginDemo()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * A row that is neither a GameListModel nor a GameHistoryEntity makes the cast throw, so this
     * suits only the game and history lists.
     */
    private fun names(rv: RecyclerView) = rv.models.orEmpty().map { (it as? GameListModel)?.names ?: (it as GameHistoryEntity).names }

    private fun click(rv: RecyclerView, name: String) {
        // A menu row matches by name and a game row by names; when nothing matches, the index is
        // -1 and the test fails at the view holder lookup.
        val i = rv.models!!.indexOfFirst { (it as? GameMenuModel)?.name == name || (it as? GameListModel)?.names == name }
        rv.scrollToPosition(i)
        // Idling the main looper lays out the row scrolled to, so its view holder exists.
        shadowOf(Looper.getMainLooper()).idle()
        rv.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    private fun showGameTab(): Pair<FragmentActivity, GameFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GameFragment()
        // commitNow attaches the fragment synchronously, so its binding is ready for the wait
        // below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.binding.rvGame.models?.isNotEmpty() == true }
        return activity to fragment
    }

    @Test
    fun menusListsAndAGameClickThatGoesIntoTheHistory() {
        val (activity, fragment) = showGameTab()
        with(fragment.binding) {
            assertEquals(listOf("Hot", "Lottery", "Slots"), rvMenu.models!!.map { (it as GameMenuModel).name })
            assertEquals(listOf("1-Minute WinGo", "Star Slots", "Dice"), names(rvGame))
            click(rvMenu, "Slots")
            // Slots lists halls, and opening a hall replaces the list with its games while the
            // Slots menu stays checked.
            waitFor { names(rvGame) == listOf("Star Slots Hall", "Ocean Hunt") }
            click(rvGame, "Star Slots Hall")
            waitFor { names(rvGame) == listOf("Star Slots", "Fruit Slots") }
            assertEquals(listOf(false, false, true), rvMenu.models!!.map { (it as GameMenuModel).isChecked })
            click(rvMenu, "Lottery")
            waitFor { names(rvGame) == listOf("1-Minute WinGo", "Racing", "Dice") }
            click(rvGame, "Dice")
            // An H5 game starts InternalH5GameActivity with the game's URL as an extra.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(InternalH5GameActivity::class.java.name, started.component!!.className)
            assertTrue(started.getStringExtra("gameUrl")!!.endsWith("/res/games/dice.html"))
            // The HomeGameChoose event selects the Hot category, whose history now begins with the
            // game just opened.
            sendEvent(HomeGameChoose("Hot", 1))
            waitFor { fragment.isHotCategory.get() && names(rvGameHistory).firstOrNull() == "Dice" }
            // The history button fills the game list from the history, with the latest game first.
            tvHistory.performClick()
            waitFor { names(rvGame).firstOrNull() == "Dice" }
        }
    }

    @Test
    fun parallelCallersShareOneRequestAndAFailureFallsBackToTheCache() = runBlocking<Unit> {
        supervisorScope {
            val calls = AtomicInteger()
            val load: suspend () -> List<Int> = {
                delay(100)
                listOf(calls.incrementAndGet())
            }
            // Three concurrent callers of one key share a single 100 ms load, so all of them
            // receive [1] and the counter reads 1.
            val answers = List(3) { async { fetchWithMemoryCacheBlock("test-key", false) { load() } } }.awaitAll()
            assertEquals(listOf(listOf(1), listOf(1), listOf(1)), answers)
            // With false, the cached value comes back without calling the block.
            assertEquals(listOf(1), fetchWithMemoryCacheBlock("test-key", false) { load() })
            // With true, the block runs again and bumps the counter to 2.
            assertEquals(listOf(2), fetchWithMemoryCacheBlock("test-key", true) { load() })
            // A failing reload falls back to the cached [2] instead of throwing.
            assertEquals(listOf(2), fetchWithMemoryCacheBlock<List<Int>>("test-key", true) { throw IOException("down") })
            // There are two loads in total: the shared first one and the forced reload.
            assertEquals(2, calls.get())
        }
    }

    @Test
    fun aThirdPartyPageThatFailsToLoadGivesWayToTheErrorPage() {
        val url = server.url() + "/res/games/slot-1.html"
        val activity = Robolectric.buildActivity(
            X5WebH5GameActivity::class.java,
            Intent().putExtra("url", url).putExtra("platformId", 101L).putExtra("kindId", "slot-1"),
        ).setup().get()
        val web = activity.findViewById<WebView>(R.id.webView)!!
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // The shadow exposes the activity's WebViewClient, so the test reports a main-frame error
        // for the page URL directly.
        shadowOf(web).webViewClient.onReceivedError(web, object : WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, object : WebResourceError() {
            override fun getErrorCode() = -6
            override fun getDescription() = "refused"
        })
        val error = shadowOf(activity).nextStartedActivity
        assertEquals(H5ErrorActivity::class.java.name, error.component!!.className)
        // The error page receives the URL, code and description in this format, and the game
        // activity finishes.
        assertEquals("URL = $url, ErrorCode = -6, Description = refused", error.getStringExtra(H5ErrorActivity.KEY_ERROR_MESSAGE))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anInternalGameGetsItsCustomBetAmountThroughTheChipDialog() {
        val url = server.url() + "/res/games/dice.html"
        val activity = Robolectric.buildActivity(
            InternalH5GameActivity::class.java, Intent().putExtra("gameId", "h5-dice").putExtra("gameUrl", url),
        ).setup().get()
        val web = shadowOf(activity.binding.webView)
        waitFor { web.lastLoadedUrl == url }
        // Calls customizeBalance on the page's AndroidJS bridge by reflection, the way the page
        // script would.
        web.getJavascriptInterface("AndroidJS").let { it.javaClass.getMethod("customizeBalance").invoke(it) }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as PokerChipInputDialog
        dialog.findViewById<EditText>(R.id.etAmount)!!.setText("150")
        dialog.findViewById<TextView>(R.id.positive)!!.performClick()
        // The entered 150 reaches the page as '1.5' through setCustomizeBalance, and confirming
        // closes the dialog.
        assertEquals("javascript:setCustomizeBalance('1.5')", web.lastEvaluatedJavascript)
        assertTrue(!dialog.isShowing)
    }
}
