/*
 * Robolectric tests against an API server started from the data file. They cover the game report
 * screen as read for each logged-in member, and GoodsHisAdapter's draw rows for several lottery
 * layouts. report logs in through the token endpoint, opens GameReportActivity and waits for rows
 * or the empty view. rows hosts a RecyclerView of RewardGameModel items built from just an issue
 * and a win number, laid out so every row exists as a child.
 */
package com.example.obs.player.ui

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.drake.net.Net
import com.drake.net.NetConfig
import com.example.obs.player.R
import com.example.obs.player.adapter.GoodsHisAdapter
import com.example.obs.player.adapter.RewardGameModel
import com.example.obs.player.component.data.dto.GoodsHisDto
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.LoginData
import com.example.obs.player.ui.activity.mine.order.GameOrderActivity
import com.example.obs.player.ui.activity.mine.order.GameReportActivity
import com.example.obs.player.ui.activity.mine.record.UserOrderHisActivity
import com.example.obs.player.waitFor
import com.google.gson.Gson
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The game report against the API stand-in, and the result rows of RewardGameModel in the history list. */
@RunWith(RobolectricTestRunner::class)
class GameRecordsTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start(0, File("stubs/server/data.json"))
        // Every request the screens make resolves against this host.
        NetConfig.host = server.url() + "/501/api"
    }

    @After
    fun tearDown() = server.stop()

    private fun report(username: String, password: String): GameReportActivity {
        UserConfig.login(Net.post("/auth-service/oauth/token") {
            param("grant_type", "password")
            param("username", username)
            param("password", password)
        }.execute<LoginData>())
        val activity = Robolectric.buildActivity(GameReportActivity::class.java).setup().get()
        // Either outcome ends the wait, and each test then asserts which one it got.
        waitFor { activity.binding.rv.childCount > 0 || activity.binding.tvEmpty.isVisible }
        return activity
    }

    /**
     * The platform name and the three figures of a report row, in column order.
     */
    private fun texts(row: View) = listOf(R.id.platformName, R.id.textView01, R.id.textView02, R.id.textView03)
        .map { row.findViewById<TextView>(it)!!.text.toString() }

    @Test
    fun reportByPlatformOpensItsOrders() {
        val rv = report("demo", "demo1234").binding.rv
        // the lottery shows its profit; another platform its payout, profit and bets together
        assertEquals(listOf("Lottery", "4.00", "110", "10"), texts(rv.getChildAt(0)))
        assertEquals(listOf("Star Slots Hall", "2.00", "200", "250"), texts(rv.getChildAt(1)))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // A non-lottery row starts GameOrderActivity for its platform id, 101 here, while the
        // lottery row starts UserOrderHisActivity instead.
        rv.getChildAt(1).performClick()
        val orders = app.nextStartedActivity
        assertEquals(GameOrderActivity::class.java.name, orders.component!!.className)
        assertEquals("101", orders.getStringExtra("platformId"))
        rv.getChildAt(0).performClick()
        assertEquals(UserOrderHisActivity::class.java.name, shadowOf(rv.context as AppCompatActivity).nextStartedActivity.component!!.className)
    }

    @Test
    fun noOrdersShowsTheEmptyState() {
        // This member has no orders, so the wait in report ends on the empty view.
        val activity = report("mover", "mover1234")
        assertTrue(activity.binding.tvEmpty.isVisible)
        assertEquals(0, activity.binding.rv.childCount)
    }

    /** The history list of [winNumbers] in [layout], laid out. */
    private fun rows(layout: Int, vararg winNumbers: String): RecyclerView {
        // A bare AppCompatActivity is enough to host the adapter, with none of the app's screens
        // around it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val rv = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(rv)
        rv.adapter = GoodsHisAdapter(layout).apply {
            models = winNumbers.map {
                // Each record is parsed from JSON that holds only issue 1 and the given win
                // number.
                RewardGameModel(Gson().fromJson("""{"issue":"1","winNumber":"$it"}""", GoodsHisDto.Record::class.java), isHasMore = false)
            }
        }
        rv.measure(0, 0)
        // An explicit measure and a 4000-pixel-high layout make the RecyclerView create every row,
        // so tests can reach each one through getChildAt.
        rv.layout(0, 0, 360, 4000)
        return rv
    }

    /**
     * The drawable resource that a row's image was created from, read through its shadow.
     */
    private fun image(row: View, id: Int) = shadowOf(row.findViewById<ImageView>(id)!!.drawable).createdFromResId

    @Test
    fun winGoBallsByNumber() {
        val rv = rows(R.layout.user_lottery_his_ing_item, "5", "8", "0")
        // odd numbers are green, even red; 0 and 5 show the second (violet) ball
        assertEquals(R.drawable.prize_green_ball, image(rv.getChildAt(0), R.id.ivColor1))
        assertEquals(R.drawable.omwg_last_issue_ball_5, image(rv.getChildAt(0), R.id.ivNum))
        assertEquals(listOf(true, false, true), (0..2).map { rv.getChildAt(it).findViewById<View>(R.id.ivColor2)!!.isVisible })
        assertEquals(R.drawable.prize_red_ball, image(rv.getChildAt(1), R.id.ivColor1))
    }

    @Test
    fun periodNotYetDrawnShowsItsRowWithoutNumbers() {
        val layouts = listOf(R.layout.user_lottery_his_ing_item, R.layout.user_lottery_his_ks_item, R.layout.user_lottery_his_tb_item,
            R.layout.user_lottery_his_pks_item, R.layout.user_lottery_his_yxx_item, R.layout.user_lottery_his_ssc_item)
        for (layout in layouts) {
            // an empty win number, next to a drawn period
            val rv = rows(layout, "", "1,2,3,4,5")
            assertEquals(2, rv.childCount)
            assertEquals("1", rv.getChildAt(0).findViewById<TextView>(R.id.time)!!.text.toString())
        }
    }

    @Test
    fun markSixBallColours() {
        // Only the first four of the seven numbers are checked: 01 is red, 03 blue, and 05 and 49
        // green.
        val row = rows(R.layout.user_lottery_his_lhc_item, "01,03,05,49,10,12,33").getChildAt(0)
        val backgrounds = listOf(R.id.num1, R.id.num2, R.id.num3, R.id.num4)
            .map { shadowOf(row.findViewById<View>(it)!!.background).createdFromResId }
        assertEquals(listOf(R.drawable.prize_red_ball, R.drawable.prize_blue_ball, R.drawable.prize_green_ball, R.drawable.prize_green_ball), backgrounds)
    }

    @Test
    fun northernLotteryGroupsNumbersAndExpandsItsTable() {
        val numbers = "12345,67890,11111,22222,31,32,33,34,35,36,4001,4002,4003,4004,51,52,53,54,55,56,601,602,603,71,72,73,74"
        val rv = rows(R.layout.user_lottery_his_ynbbc_official_item, numbers, "1,2,3")
        val row = rv.getChildAt(0)
        fun text(id: Int) = row.findViewById<TextView>(id)!!.text.toString()
        // The third and fourth numbers form one group, and the next six split into two lines of
        // three.
        assertEquals("11111 - 22222", text(R.id.tvOpenNum2))
        assertEquals("31 - 32 - 33 -\n34 - 35 - 36", text(R.id.tvOpenNum3))
        // the units of every number's last two digits, by its tens digit
        assertEquals("1,2,3,4,5,6", text(R.id.tvUnit3))
        assertEquals("", text(R.id.tvUnit8))
        assertEquals(5, row.findViewById<LinearLayout>(R.id.layoutHeaderNums)!!.childCount)
        // too few numbers: only the period is shown
        assertEquals("", rv.getChildAt(1).findViewById<TextView>(R.id.tvOpenNum0)!!.text.toString())
        val table = row.findViewById<View>(R.id.gridLayout)!!
        assertFalse(table.isVisible)
        // Clicking the header row shows the hidden table and turns its arrow up.
        row.findViewById<View>(R.id.llHeaderNums)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(table.isVisible)
        assertEquals(R.drawable.ic_arrow_up_gray, image(row, R.id.ivArrow))
    }
}
