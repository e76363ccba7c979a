/*
 * Robolectric tests of RechargeActivity and its order bodies, run against a local ApiServer
 * started with each test instance. The fixture is copied to a temp file with a zero-second pay
 * wait and an extra USD channel group, and NetConfig points at that server before any request.
 * open logs in through the token endpoint, sets the price method, launches the screen and waits
 * until the first channel's online form has loaded its channel data. Tests then drive the form's
 * amount field and submit button, read tips from the latest dialog, and check balances and started
 * activities, while order bodies are built directly and read back as JSON.
 */
package com.example.obs.player.ui.activity.mine.recharge

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import apiserver.ApiServer
import com.drake.brv.utils.bindingAdapter
import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.example.obs.player.R
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.LoginData
import com.example.obs.player.model.PayChannelData
import com.example.obs.player.model.PriceMethodData
import com.example.obs.player.model.RechargeChannelModel
import com.example.obs.player.model.UserData
import com.example.obs.player.ui.activity.live.ActivitiesActivity
import com.example.obs.player.ui.fragment.mine.recharge.channel.RechargeAgentFragment
import com.example.obs.player.ui.fragment.mine.recharge.channel.RechargeFragment01
import com.example.obs.player.ui.fragment.mine.recharge.channel.RechargeFragment03
import com.example.obs.player.ui.fragment.mine.recharge.channel.RechargeOrderBody
import com.example.obs.player.ui.fragment.mine.recharge.channel.RechargeOrderPostBlock
import com.example.obs.player.ui.fragment.mine.recharge.channel.rangeText
import com.example.obs.player.utils.languageString
import com.example.obs.player.waitFor
import java.io.File
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RechargeActivityTest {
    /**
     * A zero pay wait lets the flow go on without a countdown, and a USD group with one channel is
     * inserted before the GOLD group so a USD member also has a channel.
     */
    private val data = File.createTempFile("recharge", ".json").apply {
        writeText(File("stubs/server/data.json").readText().replace("\"rechargePaySeconds\": 3", "\"rechargePaySeconds\": 0").replace("\"GOLD\": [",
            "\"USD\": [{\"id\": 6, \"rechargeType\": 2, \"channels\": [{\"id\": 61, \"currencyCode\": \"USD\"}]}], \"GOLD\": ["))
    }
    /**
     * Field initialisers run per test instance, so each test gets its own server and host.
     */
    private val server = ApiServer.start(0, data).also { NetConfig.host = it.url() + "/501/api" }

    @After
    fun tearDown() {
        server.stop()
        data.delete()
    }

    /** The member's recharge screen once its channels and the first one's form are in. */
    private fun login(username: String, password: String, price: PriceMethodData = PriceMethodData("VND", "250", "₫")) {
        // Uses a password grant against the token endpoint and stores the result in UserConfig;
        // the price method is set afterwards.
        UserConfig.login(Net.post("/auth-service/oauth/token") {
            param("grant_type", "password")
            param("username", username)
            param("password", password)
        }.execute<LoginData>())
        UserConfig.priceMethod = price
    }

    private fun open(username: String, password: String, price: PriceMethodData = PriceMethodData("VND", "250", "₫")): RechargeActivity {
        login(username, password, price)
        val activity = Robolectric.buildActivity(RechargeActivity::class.java).setup().get()
        // The first channel opens the online form, RechargeFragment03, whose channel data is
        // filled in after a request.
        waitFor { (activity.form as? RechargeFragment03)?.mChsBean != null }
        return activity
    }

    /**
     * Whichever channel form is currently shown in the container.
     */
    private val RechargeActivity.form get() = supportFragmentManager.findFragmentById(R.id.container)

    private fun balance() = Net.post("/plr/member/info/get") {}.execute<UserData>().balance

    /**
     * Only a dialog still showing counts, so a dismissed tip is not read again.
     */
    private fun latestTip() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.message)?.text?.toString()

    @Test
    fun anOnlineOrderInRangeIsHeldAndEndsOnTheResultScreen() {
        val activity = open("demo", "demo1234")
        val form = activity.form!!.requireView()
        // The tip above the form shows the channel's range, 50000 to 50000000.
        assertEquals(rangeText("50000", "50000000"), activity.findViewById<TextView>(R.id.tvTip)!!.text.toString())
        form.findViewById<EditText>(R.id.editText)!!.setText("100")
        // 100 is below the 50000 minimum, so the error text shows the same range and no order is
        // sent.
        form.findViewById<View>(R.id.textView11)!!.performClick()
        val error = form.findViewById<TextView>(R.id.error_money_show_text)!!
        assertTrue(error.isShown)
        assertEquals(rangeText("50000", "50000000"), error.text.toString())
        // 100000 is in range, so the order is placed.
        form.findViewById<EditText>(R.id.editText)!!.setText("100000")
        form.findViewById<View>(R.id.textView11)!!.performClick()
        waitFor { latestTip() == languageString("pay.recharge.first.hint") }
        // The demo's balance of 1000 plus the 100000 entered gives 101000.00.
        waitFor { balance() == "101000.00" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive)!!.performClick()
        // Confirming the held order opens the result screen and finishes the recharge screen.
        assertEquals(RechargeResultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theGoldFigureIsTheAmountOverTheCurrencysRate() {
        // With a USD rate of 0.01, entering 250 shows 250 / 0.01 = 25000.00 gold.
        val form = open("demo", "demo1234", PriceMethodData("USD", "0.01", "$")).form!!.requireView()
        form.findViewById<EditText>(R.id.editText)!!.setText("250")
        assertEquals("25000.00", form.findViewById<TextView>(R.id.actual_money)!!.text.toString())
    }

    @Test
    fun eachChannelTypeGetsItsForm() {
        val activity = open("demo", "demo1234")
        val channels = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvChannel)!!.bindingAdapter
        // Checking the channel at index 1 swaps in the bank-transfer form and hides the range tip.
        channels.setChecked(1, true)
        shadowOf(Looper.getMainLooper()).idle()
        val bank = activity.form as RechargeFragment01
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvTip)!!.visibility)
        // The bank details show bank name, card number and account name on separate lines.
        assertEquals("Vietcombank\n0071 0012 3456\nPLAYER CO", bank.requireView().findViewById<TextView>(R.id.tvBank)!!.text.toString())
        // Checking one channel unchecks the one before it.
        assertFalse(channels.getModel<PayChannelData>(0).checked)
        channels.setChecked(2, true)
        shadowOf(Looper.getMainLooper()).idle()
        // The channel at index 2 is served by the agent form.
        assertTrue(activity.form is RechargeAgentFragment)
    }

    @Test
    fun orderBodiesCarryTheChosenChannelAndBank() {
        fun body(block: (BodyRequest) -> Unit) =
            JSONObject(Buffer().also { BodyRequest().apply { method = Method.POST }.apply(block).buildRequest().body!!.writeTo(it) }.readUtf8())
        // A pay channel built by hand, so bodies can be checked without the network.
        val pay = PayChannelData().apply { id = 2; rechargeType = 2 }
        val online = RechargeFragment03.newInstance(pay, 0, 250.0, "VND", "₫", 0).apply {
            currencyUnit = "VND"
            // A cross-currency channel converts the amount with paymentRate into
            // paymentCurrencyCode.
            mChsBean = RechargeChannelModel(12, "Card", "VND", isCrossCurrency = true, paymentRate = "0.00004", paymentCurrencyCode = "USD")
        }
        val json = body(RechargeOrderBody("100000", online, "", ""))
        // 100000 entered becomes a currencyAmount of 10000000, and 10000000 × 0.00004 gives the
        // paymentAmount of 400.
        assertEquals("10000000", json.getString("currencyAmount"))
        assertEquals(12, json.getInt("rechargeChannelId"))
        assertEquals(2, json.getInt("rechargeType"))
        assertEquals("400", json.getString("paymentAmount"))
        assertEquals("0.00004", json.getString("paymentRate"))
        // An empty value leaves gpsAdId out of the body.
        assertFalse(json.has("gpsAdId"))
        val bank = RechargeFragment01.newInstance(pay, 250.0, "VND", "₫").apply {
            shownBankName = "Vietcombank"
            depositCardNumber = "0071"
            insideName = "An"
            insideRemake = "r1"
        }
        // The bank body takes the typed bank fields plus the system bank id "21".
        val bankJson = body(RechargeOrderPostBlock("200000", bank, "3", "21", "", ""))
        // The bank order sends the channel id 2 and a currencyAmount of 20000000 for the 200000
        // entered.
        assertEquals("Vietcombank 0071 An r1 21 2 20000000", listOf("depositBankName", "depositCardNumber", "depositName", "depositRemark",
            "sysBankId", "rechargeChannelId", "currencyAmount").joinToString(" ") { bankJson.getString(it) })
    }

    @Test
    fun aMemberWhoMustVerifyGetsTheTipInsteadOfAnOrder() {
        val activity = open("newbie", "newbie1234")
        val form = activity.form!!.requireView()
        form.findViewById<EditText>(R.id.editText)!!.setText("100000")
        form.findViewById<View>(R.id.textView11)!!.performClick()
        waitFor { latestTip() == languageString("transaction.requires.identity.verification") }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive)!!.performClick()
        val verify = shadowOf(activity).nextStartedActivity
        assertEquals(ActivitiesActivity::class.java.name, verify.component!!.className)
        // The verification page is the server's auth page, with status, source and currency in its
        // query.
        assertEquals(server.url() + "/res/auth.html?status=0&from=recharge&currencyCode=VND", verify.getStringExtra("url"))
        // No order was made, so the unverified member's balance stays at 0.00.
        assertEquals("0.00", balance())
    }

    @Test
    fun anActivityPagesRechargeAndVerifyLinksOpenTheMembersRechargeAndIdentityPage() {
        login("newbie", "newbie1234")
        val page = Robolectric.buildActivity(ActivitiesActivity::class.java, Intent().putExtra("url", server.url() + "/res/activity.html")).setup().get()
        // The page's JavaScript bridge is registered under the name "AndroidJS".
        val bridge = shadowOf(page.binding.webView).getJavascriptInterface("AndroidJS")
        // Calls the bridge's handleAppJump by reflection with a jump of type "1" to the named
        // page; setAccessible allows the call whatever the method's visibility.
        fun jump(to: String) = bridge.javaClass.getMethod("handleAppJump", String::class.java).apply { isAccessible = true }.invoke(bridge, """{"type":"1","page":"$to"}""")
        jump("recharge")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RechargeActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        jump("verify")
        waitFor { shadowOf(page).peekNextStartedActivity() != null }
        // Opened from an activity page, the auth URL carries no from parameter.
        assertEquals(server.url() + "/res/auth.html?status=0&currencyCode=VND", shadowOf(page).nextStartedActivity.getStringExtra("url"))
    }
}
