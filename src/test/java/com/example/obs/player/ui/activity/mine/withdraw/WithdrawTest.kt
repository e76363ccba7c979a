/*
 * Robolectric tests of the digital-currency withdrawal flow, from the channel list through the
 * form and confirm screens to the result, against a local ApiServer. serve rewrites the fixture
 * with any extra member fields, starts the server, logs in the demo member and sets the ₫ price
 * method at a rate of 250. The next extension takes each intent an activity starts, checks its
 * target class and launches that activity with it, chaining the screens the way the app would.
 * balance() reads the member's balance from the withdraw config after each flow.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.drake.channel.sendEvent
import com.drake.net.Net
import com.drake.net.NetConfig
import com.example.obs.player.R
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.loginDemo
import com.example.obs.player.model.PriceMethodData
import com.example.obs.player.model.WithdrawConfigData
import com.example.obs.player.model.WithdrawModel
import com.example.obs.player.model.WithdrawalListModel
import com.example.obs.player.ui.activity.login.ReCaptchaActivity
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.utils.languageString
import com.example.obs.player.waitFor
import java.io.File
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private var server: ApiServer? = null
    /**
     * One temp file per test instance, rewritten by serve and deleted in tearDown.
     */
    private val data = File.createTempFile("withdraw", ".json")

    /** The stand-in with the member demo (₫, 1000 gold, PIN 123456) given [member]'s extra fields, logged in. */
    private fun serve(member: String = "") {
        // member is inserted right after the invite code field, so it must be complete JSON fields
        // with a trailing comma.
        data.writeText(File("stubs/server/data.json").readText().replace("\"inviteCode\": \"DEMO8K2Q\",", "\"inviteCode\": \"DEMO8K2Q\", $member"))
        server = ApiServer.start(0, data)
        NetConfig.host = server!!.url() + "/501/api"
        loginDemo()
        UserConfig.priceMethod = PriceMethodData("VND", "250", "₫")
    }

    @After
    fun tearDown() {
        server?.stop()
        data.delete()
    }

    /**
     * The withdraw config endpoint reports the balance as a string.
     */
    private fun balance() = Net.post("/plr/grcen/withdraw-app/loadWithDrawConfig") {}.execute<WithdrawConfigData>().balanceStr

    /**
     * Waits until the latest toast shows exactly this text.
     */
    private fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Reified so the expected class can be compared with the started intent's component.
     */
    private inline fun <reified A : Activity> Activity.next(): A {
        var intent: Intent? = null
        // nextStartedActivity consumes the intent, so it is kept on the first non-null poll.
        waitFor { shadowOf(this).nextStartedActivity?.also { intent = it } != null }
        assertEquals(A::class.java.name, intent!!.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** The USDT channel's form, opened from the list. */
    private fun form(): DCWithdrawActivity {
        // The withdrawal list loads its channels from the server; the first row is the USDT
        // channel.
        val list = Robolectric.buildActivity(WithdrawalListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rv)!!
        waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The form is usable only once its balance, default wallet index and currency rate have
        // loaded.
        return list.next<DCWithdrawActivity>().also { f -> waitFor { f.model.balance.isNotEmpty() && f.model.blackIndex == 0 && f.model.currencyRate == "250" } }
    }

    private fun DCWithdrawActivity.submit(amount: String) {
        // Clears earlier toasts and dialogs so the checks after this submit see only its own.
        ShadowToast.reset()
        // Reset together with the toasts.
        ShadowDialog.reset()
        binding.etInputAmount.setText(amount)
        binding.tvNext.performClick()
        // Runs main-thread work queued by the click before the test checks the outcome.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds the confirm screen directly with a 100000 ₫ order on the TRC20 channel; rate sets the
     * order's rate, which the server checks.
     */
    private fun confirm(rate: String = "25000") = Robolectric.buildActivity(DCWithdrawalConfirmActivity::class.java, Intent()
        .putExtra("data", WithdrawModel().apply { currencyCode = "VND"; withdrawChannelId = "usdt-trc20"; amountStr = "100000"; this.rate = BigDecimal(rate) })
        .putExtra("currencySymbol", "₫")).setup().get().walletLoaded()

    /** The confirm screen once its wallet list is in (the order names the chosen wallet). */
    private fun DCWithdrawalConfirmActivity.walletLoaded() = apply { waitFor { model.defaultIndex == 0 } }

    /**
     * Enters the PIN and submits the withdrawal.
     */
    private fun DCWithdrawalConfirmActivity.pay(pin: String) {
        binding.etPassword.setText(pin)
        binding.tvNext.performClick()
    }

    @Test
    fun aDigitalWithdrawalGoesFromTheListThroughConfirmAndPinToTheResult() {
        serve()
        val form = form()
        form.submit("100000")
        val confirm = form.next<DCWithdrawalConfirmActivity>().walletLoaded()
        // The confirm screen shows an arrival of 3.92 and a rate of 25250 for a 100000 ₫ order.
        assertEquals("3.92", confirm.model.arriveDc)
        assertEquals("25250", confirm.model.formatRate)
        confirm.pay("123456")
        confirm.next<WithdrawResultActivity>()
        // 100000 ₫ at a rate of 250 is 400, so the 1000 balance drops to 600.
        assertEquals("600", balance())
    }

    @Test
    fun amountRules() {
        serve()
        val form = form()
        // 1000 ₫ is below the channel minimum.
        form.submit("1000")
        assertEquals(languageString("withdraw.amount.limit.min"), ShadowToast.getTextOfLatestToast())
        // 300000 ₫ is 1200 at a rate of 250, more than the member's 1000, and only a tip dialog is
        // shown.
        form.submit("300000")
        assertTrue(ShadowDialog.getLatestDialog() is TipDialog)
        assertNull(shadowOf(form).nextStartedActivity)
        // With no withdrawals left, even an allowed amount gets only a tip.
        form.model.canOutTimes = 0
        form.submit("100000")
        assertTrue(ShadowDialog.getLatestDialog() is TipDialog)
        assertNull(shadowOf(form).nextStartedActivity)
        // With withdrawRule 1 the same amount shows a fee alert, and confirming it moves on to the
        // confirm screen.
        form.model.canOutTimes = 5
        form.model.withdrawRule = 1
        form.submit("300000")
        ShadowDialog.getLatestDialog().run {
            assertEquals(languageString("withdraw.alert.fee.msg"), findViewById<TextView>(R.id.message)!!.text.toString())
            findViewById<TextView>(R.id.positive)!!.performClick()
        }
        form.next<DCWithdrawalConfirmActivity>()
        // With no wallets added, a valid amount only asks for a digital currency.
        form.model.dcList = emptyList()
        form.submit("100000")
        assertEquals(languageString("please.add.digital.currency"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUpdatedChannelShowsItsOwnHint() {
        serve()
        val form = form()
        // The update is sent on the "withdraw_item_update" channel and matched by channel id.
        sendEvent(WithdrawalListModel.WithdrawChannel(id = "usdt-trc20", withdrawType = 1, sectionMinStr = "2000", sectionMaxStr = "50000000",
            fullHint = "<p>USDT now arrives within an hour.</p>"), "withdraw_item_update")
        val web = form.findViewById<WebView>(R.id.webView)!!
        // The new hint HTML is loaded into the form's web view and the view is shown.
        waitFor { shadowOf(web).lastLoadDataWithBaseURL?.data == "<p>USDT now arrives within an hour.</p>" }
        assertEquals(View.VISIBLE, web.visibility)
    }

    @Test
    fun aWrongPinOrAChangedRateGetsTheServersRefusal() {
        serve()
        // The server rejects the PIN 000000 with its own message.
        confirm().pay("000000")
        toast("Wrong transaction PIN")
        // A rate of 24000 no longer matches the server's rate, so the order is refused.
        confirm("24000").pay("123456")
        toast("The rate has changed")
        // Neither refused order changed the balance.
        assertEquals("1000", balance())
    }

    @Test
    fun aRobotCheckIsAskedThenTheWithdrawalGoesAgainWithItsToken() {
        // withdrawVerify 1 makes the server ask for a robot check before it accepts the order.
        serve("\"withdrawVerify\": 1,")
        confirm().run {
            pay("123456")
            var ask: Intent? = null
            // The confirm screen starts ReCaptchaActivity, whose intent is kept to build that
            // screen.
            waitFor { shadowOf(this).nextStartedActivity?.also { ask = it } != null }
            val check = Robolectric.buildActivity(ReCaptchaActivity::class.java, ask).setup().get()
            ((ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(1) as CheckBox).performClick()
            // Hands the check's result intent back to the confirm screen, which sends the
            // withdrawal again with the token.
            shadowOf(this).receiveResult(ask, Activity.RESULT_OK, shadowOf(check).resultIntent)
            next<WithdrawResultActivity>()
        }
        assertEquals("600", balance())
    }

    @Test
    fun theVerificationDialogSendsTheWithdrawalAgainWithTheRealName() {
        // withdrawVerify 3 makes the server ask for the real name, and realName sets it to "Lan".
        serve("\"withdrawVerify\": 3, \"realName\": \"Lan\",")
        confirm().run {
            pay("123456")
            val dialog = { supportFragmentManager.findFragmentByTag("WithdrawalVerificationDialog")?.view }
            waitFor { dialog() != null }
            val name = dialog()!!.findViewById<EditText>(R.id.etRealName)!!
            // A different name is refused by the server and the dialog stays open.
            name.setText("Mai")
            dialog()!!.findViewById<TextView>(R.id.tvConfirm)!!.performClick()
            toast("The real name does not match")
            // The matching name lets the withdrawal through to the result screen.
            name.setText("Lan")
            dialog()!!.findViewById<TextView>(R.id.tvConfirm)!!.performClick()
            next<WithdrawResultActivity>()
        }
        assertEquals("600", balance())
    }
}
