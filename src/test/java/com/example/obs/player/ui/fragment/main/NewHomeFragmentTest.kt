/*
 * Drives MainActivity's home tab against a server whose data holds 55 lives for the VN region. The
 * tests check the feed's rows, the notice dialog and its jumps, paging, the fallback after a
 * failed load, click targets with and without a login, and the wallet after logging in. setUp()
 * builds that data, starts the server, points Net at it, and sets the region and isFirst before
 * any activity starts. startHome() opens MainActivity and waits until the list holds a minimum
 * number of rows, and click() taps the clickable ancestor of a text.
 */
package com.example.obs.player.ui.fragment.main

import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.drake.brv.utils.models
import com.drake.net.NetConfig
import com.example.obs.player.R
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.endStarted
import com.example.obs.player.endsWithTest
import com.example.obs.player.loginDemo
import com.example.obs.player.model.HomeHeaderModel
import com.example.obs.player.model.HomeHotGameModelList
import com.example.obs.player.model.HomeHotGameTitle
import com.example.obs.player.model.HomeModel
import com.example.obs.player.model.HomeNewsModel
import com.example.obs.player.model.LivesModel
import com.example.obs.player.model.PriceMethodData
import com.example.obs.player.ui.activity.game.InternalH5GameActivity
import com.example.obs.player.ui.activity.live.PlayerVideoSlideActivity
import com.example.obs.player.ui.activity.login.LoginOrRegisterActivity
import com.example.obs.player.ui.activity.main.MainActivity
import com.example.obs.player.ui.activity.message.NotificationActivity
import com.example.obs.player.ui.activity.message.NotificationDetailActivity
import com.example.obs.player.ui.activity.mine.exchange.ExchangeRecordActivity
import com.example.obs.player.ui.activity.mine.recharge.RechargeActivity
import com.example.obs.player.ui.dialog.base.LoginTipDialog
import com.example.obs.player.ui.fragment.login.LoginOrRegisterFragment
import com.example.obs.player.ui.widget.dialog.ActivityDialog
import com.example.obs.player.ui.widget.dialog.HotImageNoticeDialog
import com.example.obs.player.utils.Region
import com.example.obs.player.waitFor
import com.google.gson.JsonParser
import com.youth.banner.Banner
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NewHomeFragmentTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        // 55 lives in the home's region: a page of 50, then 5
        val data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
        val lives = data.getAsJsonArray("lives")
        // 49 copies of the first live, with anchors 30000 to 30048.
        repeat(49) { lives.add(lives[0].asJsonObject.deepCopy().apply { addProperty("anchorId", "${30000 + it}") }) }
        server = ApiServer.start(0, File.createTempFile("home", ".json").apply { deleteOnExit(); writeText(data.toString()) })
        NetConfig.host = server.url() + "/501/api"
        AppConfig.currentRegion = Region("VN")
        // isFirst set to false keeps the notice dialog away unless a test turns it back on.
        AppConfig.isFirst = false
    }

    @After
    fun tearDown() {
        endStarted()
        server.stop()
    }

    /**
     * Polls every 20 ms for this class's waits.
     */
    private fun waitFor(done: () -> Boolean) = waitFor(Duration.ofMillis(20), done)

    private fun MainActivity.home() = supportFragmentManager.fragments.filterIsInstance<NewHomeFragment>().single()

    /** The home tab once its list holds [models] rows. */
    private fun startHome(models: Int = 1, main: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)): Pair<MainActivity, NewHomeFragment> {
        val activity = main.endsWithTest().setup().get()
        val home = activity.home()
        // Waits for at least this many rows, not exactly this many, since later loads may add
        // more.
        waitFor { home.binding.rv.models.orEmpty().size >= models }
        return activity to home
    }

    private fun click(view: View, text: String): Boolean {
        if (view is TextView && view.text.toString() == text) {
            var v: View = view
            // Climbs from the text to the nearest ancestor with a click listener, which is the row
            // or button that handles the tap.
            while (!v.hasOnClickListeners()) v = v.parent as View
            return v.performClick()
        }
        // Returns false when no text matches, so callers inside waitFor retry until the row is
        // bound.
        return view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }
    }

    @Test
    fun feedShowsHeaderShortcutsNoticesNewsHotGamesAndFirstPageOfLives() {
        // Setting isFirst to true lets the home show its notices dialog, which resets the flag.
        AppConfig.isFirst = true
        // Fifty rows guarantee the first page of lives, and the header shows a guest.
        val (_, home) = startHome(50)
        val models = home.binding.rv.models!!
        assertTrue((models[0] as HomeHeaderModel).isLogin.not())
        // The shortcut row is the second adapter item and holds seven shortcuts.
        assertEquals(7, home.binding.rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rvShortcut)!!.models!!.size)
        assertEquals(listOf(1, 2, 4), models.filterIsInstance<HomeNewsModel>().single().latestNewsList.map { it.type })
        assertEquals(listOf("1-Minute WinGo", "Dice", "Star Slots"), models.filterIsInstance<HomeHotGameModelList>().single().list.map { it.names })
        assertEquals(50, models.filterIsInstance<LivesModel.Record>().size)
        // the notices' dialog, once; its activity notice opens the activities tab of the home that showed it
        waitFor { ShadowDialog.getShownDialogs().any { it is HotImageNoticeDialog } }
        val notice = ShadowDialog.getShownDialogs().filterIsInstance<HotImageNoticeDialog>().single()
        // The dialog's context wraps the MainActivity that showed it, which is used below to read
        // its tab.
        val owner = (notice.context as ContextWrapper).baseContext as MainActivity
        assertTrue(!AppConfig.isFirst)
        // Stopping the banner's loop keeps the pages from moving while the test picks one.
        val banner = notice.findViewById<Banner<*, *>>(R.id.bannerNotice)!!.stop()
        banner.setCurrentItem(1, true) // the first notice (an activity's), wherever the loop had got to: a jump without scrolling reports no page
        shadowOf(Looper.getMainLooper()).idle() // its page callbacks settle the dialog's selection
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(1) != null }
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tab 3 of the pager is the activities tab.
        assertEquals(3, owner.binding.vp.currentItem)
    }

    @Test
    fun aLinkNoticeForTheBrowserOpensItsJumpValue() {
        val (activity, _) = startHome()
        val link = HomeModel.HomeNoticeDTOS(title = "Our news", jumpType = 1, jumpValue = "https://example.org/news")
        // Two copies of the notice give the banner pages to loop over, and the holder at adapter
        // position 1 is the one clicked.
        val notice = HotImageNoticeDialog(activity, activity, listOf(link, link)).apply { show() }
        val pages = notice.findViewById<Banner<*, *>>(R.id.bannerNotice)!!.stop().viewPager2.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(1) != null }
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val browser = shadowOf(activity).nextStartedActivity
        // jumpType 1 starts an ACTION_VIEW intent for the jump value.
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.org/news", browser.dataString)
    }

    @Test
    fun aGameNoticeOpensItsGameForAMember() {
        val (activity, _) = startHome()
        loginDemo()
        val game = HomeModel.HomeNoticeDTOS(title = "Play now", jumpType = 3, jumpValue1 = "180204113800041",
            jumpValue = """{"platformId":0,"showType":"0","isH5Game":true,"gameUrl":"${server.url()}/res/game.html"}""")
        val notice = HotImageNoticeDialog(activity, activity, listOf(game, game)).apply { show() }
        val pages = notice.findViewById<Banner<*, *>>(R.id.bannerNotice)!!.stop().viewPager2.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(1) != null }
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // past the lottery check
        var started: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(InternalH5GameActivity::class.java.name, started!!.component!!.className)
        assertEquals("180204113800041", started!!.getStringExtra("gameId"))
    }

    @Test
    fun scrollingToTheEndLoadsPagesUntilTheTotalAndALiveOpensItsRoom() {
        val (activity, home) = startHome(50)
        // 1 shl 20 is 1,048,576 pixels, enough to reach the end of the list and trigger the next
        // page.
        home.binding.rv.scrollBy(0, 1 shl 20)
        // After the page of 50, the second page brings the remaining 5, totalLives reaches 55
        // distinct anchors, and hasMore turns false.
        waitFor { home.totalLives.size == 55 }
        assertEquals(55, home.binding.rv.models!!.filterIsInstance<LivesModel.Record>().map { it.anchorId }.distinct().size)
        assertTrue(!home.binding.page.hasMore)
        val last = home.binding.rv.models!!.size - 1
        home.binding.rv.scrollToPosition(last)
        // Retried until the last row is laid out and its click is handled.
        waitFor { home.binding.rv.findViewHolderForAdapterPosition(last)?.itemView?.performClick() == true }
        val room = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerVideoSlideActivity::class.java.name, room.component!!.className)
        assertEquals(home.totalLives.last().anchorId, room.getStringExtra("anchorId"))
    }

    @Test
    fun failedLoadFallsBackToHeaderAndDefaultShortcuts() {
        // Nothing is served at this host, so loads fail and the list falls back to the header and
        // the default shortcut list.
        NetConfig.host = "http://127.0.0.1:1/501/api"
        val (_, home) = startHome()
        waitFor { home.binding.page.loaded }
        assertEquals(listOf(HomeHeaderModel::class.java, home.defaultHomeShortcutList.javaClass), home.binding.rv.models!!.map { it!!.javaClass })
    }

    @Test
    fun clicksOpenTheirScreensAndLoginGatedOnesAskForLoginFirst() {
        val (activity, home) = startHome(50)
        val rv = home.binding.rv
        // The notice row opens its detail screen with its type, 1.
        waitFor { click(rv, "Service update tonight") }
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(NotificationDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(1, detail.getIntExtra("type", 0))
        // Recharge needs a member, so for a guest it opens LoginTipDialog instead.
        assertTrue(click(rv, "Recharge"))
        assertTrue(ShadowDialog.getLatestDialog() is LoginTipDialog)
        ShadowDialog.getLatestDialog().dismiss()
        // Activities needs no login and switches the pager to tab 3.
        assertTrue(click(rv, "Activities"))
        assertEquals(3, activity.binding.vp.currentItem)
        loginDemo()
        // After loginDemo, the gated shortcuts start their screens.
        assertTrue(click(rv, "Exchange"))
        assertEquals(ExchangeRecordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(click(rv, "Recharge"))
        assertEquals(RechargeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // past the icon's click throttle
        home.binding.imvMsg.performClick()
        assertEquals(NotificationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Scrolls the hot games title into view so its "common.more" text is bound, and tapping
        // that text switches the pager to tab 2.
        rv.scrollToPosition(rv.models!!.indexOfFirst { it is HomeHotGameTitle })
        waitFor { click(rv, "common.more") }
        assertEquals(2, activity.binding.vp.currentItem)
        waitFor { click(rv, "Dice #2") }
        assertEquals(InternalH5GameActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLoginBringsTheMembersWalletToTheHomeAndItsTokenToTheActivitiesPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java)
        // The controller is kept so that the same MainActivity receives the intent the login
        // screen starts.
        val (activity, home) = startHome(50, main)
        val login = Robolectric.buildActivity(LoginOrRegisterActivity::class.java).setup().get()
        with((login.supportFragmentManager.findFragmentById(R.id.flContainer) as LoginOrRegisterFragment).binding) {
            etAccount.setText("demo")
            etPassword.setText("demo1234")
            cbAgreement.isChecked = true
            // Submitting with the agreement checked logs in as the demo member and finishes the
            // login activity.
            btnSubmit.performClick()
        }
        waitFor { login.isFinishing }
        // Pulls started intents until it reaches the one that goes back to MainActivity.
        val back = generateSequence { shadowOf(login).nextStartedActivity }.first { it.component?.className == MainActivity::class.java.name }
        main.newIntent(back).resume()
        // the home tab's header, then (the member's pricing method) its wallet in dong
        waitFor { (home.binding.rv.models!![0] as HomeHeaderModel).balance == "₫250,000" }
        assertTrue((home.binding.rv.models!![0] as HomeHeaderModel).isLogin)
        activity.setCurrentItem(MainActivity.INDEX_ACTIVITIES)
        val web = activity.supportFragmentManager.fragments.filterIsInstance<ActivitiesFragment>().single().binding.webView
        // Logging in reloads the activities web view once, and finishing the page then hands it
        // the member's bearer token through setNewVisitorToken.
        waitFor { shadowOf(web).reloadInvocations == 1 }
        shadowOf(web).webViewClient.onPageFinished(web, web.url)
        waitFor { shadowOf(web).lastEvaluatedJavascript == "javascript:setNewVisitorToken('Bearer ${UserConfig.loginData.accessToken}')" }
    }

    @Test
    fun memberSeesBalanceHiddenByTheEyeAndPopUpsInTurn() {
        loginDemo()
        // With a rate of 250, the stock balance of 1000.00 shows as 1000 × 250 = ₫250,000.
        UserConfig.priceMethod = PriceMethodData("VND", "250", "₫")
        val (_, home) = startHome(50)
        val header = home.binding.rv.findViewHolderForAdapterPosition(0)!!.itemView
        val balance = header.findViewById<TextView>(R.id.tvBalance)!!
        assertEquals("₫250,000", balance.text.toString())
        // The eye hides the balance as **** and clears amountShow, and the main looper is idled so
        // the header rebinds.
        header.findViewById<View>(R.id.ivEye)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("****", home.binding.rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvBalance)!!.text.toString())
        assertTrue(!home.amountShow)
        // Activity pop-ups show one after another: dismissing the first brings up a second, for
        // two in all.
        waitFor { ShadowDialog.getLatestDialog() is ActivityDialog }
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, ShadowDialog.getShownDialogs().count { it is ActivityDialog })
    }
}
