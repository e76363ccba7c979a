/*
 * Drives a live room's racing-game dialog end to end under Robolectric, against an API server
 * started from an edited copy of the stock data. serve() must run first in each test: it sets the
 * Net host, swaps in a guest token and logs the demo member in, and tearDown() expects the server
 * to exist. room() opens the player activity for an anchor and waits for its game counter, and
 * openGame() taps the game button and waits for bet groups and four chips. The view helpers then
 * pick chips and bet cells, while balance() reads the member's balance back from the server.
 */
package com.example.obs.player.ui.dialog.game

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.drake.net.Net
import com.drake.net.NetConfig
import com.example.obs.player.R
import com.example.obs.player.component.player.live.LiveManager
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.loginDemo
import com.example.obs.player.model.GuestTokenData
import com.example.obs.player.model.PriceMethodData
import com.example.obs.player.model.UserData
import com.example.obs.player.ui.activity.live.PlayerVideoSlideActivity
import com.example.obs.player.ui.widget.dialog.PokerChipInputDialog
import com.example.obs.player.vm.GameCounterProvider
import com.example.obs.player.vm.game.addLiveGameOrder
import com.example.obs.player.waitFor
import java.io.File
import java.math.BigDecimal
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LiveGameTest {
    private lateinit var server: ApiServer
    /**
     * Holds the room activity that is open now, so it is torn down before another is built and
     * after each test.
     */
    private var opened: ActivityController<PlayerVideoSlideActivity>? = null

    /** The stand-in server with the stock data edited by [edit], the member demo logged in. */
    private fun serve(edit: (String) -> String = { it }) {
        // The edit works on the raw JSON text, so callers replace exact substrings; a replace that
        // finds nothing leaves the data unchanged and does not fail.
        val data = File.createTempFile("game", ".json").apply { writeText(edit(File("stubs/server/data.json").readText())) }
        // Port 0 lets the server take any free port, and url() then reports the one it chose.
        server = ApiServer.start(0, data)
        NetConfig.host = server.url() + "/501/api"
        // Logging out before fetching the guest token keeps a member session from an earlier test
        // out of the token request.
        UserConfig.appSeemLogout()
        // The host must be set before this call, because the relative path resolves against it.
        UserConfig.unloginTokenData = Net.post("/auth-service/oauth/getToken") { param("grant_type", "password") }.execute<GuestTokenData>()
        loginDemo()
    }

    @After
    fun tearDown() {
        opened?.pause()?.stop()?.destroy()
        server.stop()
    }

    /**
     * Polls every 50 ms for this class's waits.
     */
    private fun waitFor(done: () -> Boolean) = waitFor(Duration.ofMillis(50), done)

    /** The room of [anchorId] once its game is counted. */
    private fun room(anchorId: String, area: String = "VN"): LiveManager {
        // Only one room stays alive, so a second call within a test replaces the first room.
        opened?.pause()?.stop()?.destroy()
        val activity = Robolectric.buildActivity(PlayerVideoSlideActivity::class.java, Intent().putExtra("anchorId", anchorId).putExtra("area", area))
            .setup().also { opened = it }.get()
        // Returns only once the game button shows and GameCounterProvider holds a live game, which
        // is the state openGame() relies on.
        waitFor { activity.liveManager.binding.tvGame.isVisible && GameCounterProvider.getLiveGame() != null }
        return activity.liveManager
    }

    private fun LiveManager.openGame(): BeiJingSaiCheGameDialog {
        binding.tvGame.performClick()
        waitFor { (currentGameDialog as? BeiJingSaiCheGameDialog)?.viewModel?.groups?.isNotEmpty() == true }
        // The chip row is checked by child count, so this waits until all four chips are bound
        // before callers click them by position.
        return (currentGameDialog as BeiJingSaiCheGameDialog).also { dialog -> waitFor { dialog.binding.rvChips.childCount == 4 } }
    }

    /**
     * Searches depth-first and returns the first TextView whose text matches exactly, or null when
     * none does.
     */
    private fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.withText(text) }

    /** Taps the bet cell named [name]. */
    private fun RecyclerView.bet(name: String) = (withText(name)!!.parent.parent as View).performClick()

    /**
     * Throws on a missing id instead of returning null, so a wrong layout fails at the lookup.
     */
    private fun <V : View> View.find(id: Int): V = findViewById<V>(id)!!

    /**
     * The position is a child index of the laid-out row, not an adapter position, and the click
     * goes to the chip's rlRoot view.
     */
    private fun RecyclerView.chip(position: Int) = getChildAt(position).find<View>(R.id.rlRoot).performClick()

    /**
     * Asks the server rather than the UI, so assertions check what the order actually charged.
     */
    private fun balance() = Net.post("/plr/member/info/get") {}.execute<UserData>().balance

    /**
     * Only the latest toast is compared, so the wait ends as soon as that one shows the text.
     */
    private fun toasted(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun theRoomsGameTakesABetOfTheChosenChipFromTheBalance() {
        // An hour-long period keeps the issue open for the whole test, so neither the countdown
        // nor the order crosses into a new period.
        serve { it.replace("\"periodSeconds\": 120,", "\"periodSeconds\": 3600,") }
        val dialog = room("20002").openGame()
        // The dialog's period must be the issue that the counter reports for the live game.
        assertEquals(GameCounterProvider.getLiveGame()!!.issue, dialog.mPeriods)
        val left = dialog.binding.countDownText.text.toString()
        assertTrue(left.matches(Regex("\\d\\d:\\d\\d")))
        // Advancing the main looper by two seconds must tick the countdown, so its text differs
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotEquals(left, dialog.binding.countDownText.text.toString())

        dialog.binding.rvChips.chip(1)
        // The chip at row position 1 carries id 2 and becomes the remembered last chip.
        assertEquals(2, AppConfig.lastChip!!.id)
        dialog.binding.gameTwo.bet("Big")
        dialog.binding.tvBet.performClick()
        // Tapping bet opens an order fragment whose view appears asynchronously, hence the wait
        // before confirming.
        val order = dialog.mGameOrderDialogFragment!!
        waitFor { order.view != null }
        order.requireView().find<View>(R.id.tvConfirm).performClick()
        // The stock balance of 1000.00 minus the chip's stake gives 950.00, a bet of 50.00, and
        // the view model's money and the server's balance must agree.
        waitFor { dialog.viewModel!!.money.value == "950.00" }
        assertEquals("950.00", balance())
        // A placed order clears the selected bets.
        assertTrue(dialog.viewModel!!.selectedBets().isEmpty())
    }

    @Test
    fun aClosedGameShowsItsHintAndAGameNotInTheListThePicker() {
        // Inserting "closed": true right after the period length marks the room's game as closed
        // without touching other games.
        serve { it.replace("\"periodSeconds\": 120,", "\"periodSeconds\": 120, \"closed\": true,") }
        val closed = room("20002").openGame()
        // The closed game announces itself with a toast, and the countdown shows the closing text
        // instead of a time.
        toasted("game.closed.hint")
        assertEquals("game.closing", closed.binding.countDownText.text.toString())

        // Room 20003's game is not one that is offered, so tapping the game button shows a toast
        // and opens a picker of the games that are.
        val manager = room("20003")
        manager.binding.tvGame.performClick()
        toasted("game.not.supported")
        val picker = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(listOf("1-Minute WinGo", "Racing"), (0 until picker.listView.count).map { picker.listView.adapter.getItem(it).toString() })
        // Picking row 0, "1-Minute WinGo", opens that game's dialog in the same room.
        picker.listView.performItemClick(null, 0, 0)
        waitFor { manager.currentGameDialog is OneMWinGoGameDialog }
    }

    @Test
    fun chipsChosenInTheRowOrThePickerAndCustomOnesInGold() {
        serve()
        // With a rate of 250, the 500000 entered below becomes 500000 / 250 = 2000 gold; compareTo
        // is used so the BigDecimal's scale does not matter.
        UserConfig.priceMethod = PriceMethodData("VND", "250", "₫")
        val dialog = room("20002").openGame()
        val row = dialog.binding.rvChips
        // Position 3 is the custom chip, which opens an amount input dialog instead of selecting a
        // chip directly.
        row.chip(3)
        val input = ShadowDialog.getLatestDialog() as PokerChipInputDialog
        input.findViewById<EditText>(R.id.etAmount)!!.setText("500000")
        input.findViewById<View>(R.id.positive)!!.performClick()
        assertEquals(0, BigDecimal("2000").compareTo(AppConfig.lastChip!!.gold))
        assertTrue(AppConfig.lastChip!!.isCustom)

        dialog.binding.tvChips.performClick()
        // The chip picker is a child fragment tagged PokerChipSelect whose view arrives some time
        // after the click.
        waitFor { dialog.childFragmentManager.findFragmentByTag("PokerChipSelect")?.view != null }
        val picker = dialog.childFragmentManager.findFragmentByTag("PokerChipSelect") as PokerChipSelectDialogFragment
        val grid = picker.requireView().find<RecyclerView>(R.id.pokerChipList)
        waitFor { grid.childCount == 4 }
        grid.chip(3)
        // Waits for a new input dialog, not the one left over from the row, before typing into it.
        waitFor { ShadowDialog.getLatestDialog() is PokerChipInputDialog && ShadowDialog.getLatestDialog() != input }
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.etAmount)!!.setText("250000")
            findViewById<View>(R.id.positive)!!.performClick()
        }
        // Confirming the picker applies the custom amount: 250000 / 250 = 1000 gold.
        picker.requireView().find<View>(R.id.yes).performClick()
        assertEquals(0, BigDecimal("1000").compareTo(AppConfig.lastChip!!.gold))

        // The earlier picker has closed, so the reopened one is looked up by its tag again.
        dialog.binding.tvChips.performClick()
        waitFor { (dialog.childFragmentManager.findFragmentByTag("PokerChipSelect") as? PokerChipSelectDialogFragment)?.view != null }
        (dialog.childFragmentManager.findFragmentByTag("PokerChipSelect") as PokerChipSelectDialogFragment).requireView().apply {
            find<RecyclerView>(R.id.pokerChipList).chip(1)
            find<View>(R.id.yes).performClick()
        }
        assertEquals(2, AppConfig.lastChip!!.id)
        // Choosing id 2 in the picker also moves the row's selection to position 1.
        assertEquals(1, (row.adapter as com.example.obs.player.adapter.PokerChipAdapter).selectPosition)
    }

    @Test
    fun betsWantAChoiceTheBalanceAndAnOpenPeriod() {
        // A balance of 30.00 is below the 50.00 chip stake, and an hour-long period keeps the
        // issue open, so only the balance can refuse the order.
        serve { it.replace("\"balance\": \"1000.00\"", "\"balance\": \"30.00\"").replace("\"periodSeconds\": 120,", "\"periodSeconds\": 3600,") }
        val dialog = room("20002").openGame()
        dialog.binding.tvBet.performClick()
        toasted("game.bet.select")
        // Without a chosen bet, no order fragment is created.
        assertEquals(null, dialog.mGameOrderDialogFragment)

        dialog.binding.rvChips.chip(1)
        dialog.binding.gameTwo.bet("Big")
        dialog.binding.tvBet.performClick()
        waitFor { dialog.mGameOrderDialogFragment?.view != null }
        dialog.mGameOrderDialogFragment!!.requireView().find<View>(R.id.tvConfirm).performClick()
        toasted("balance not enough")
        // The refused order leaves the server balance unchanged.
        assertEquals("30.00", balance())

        // An order for a past issue, sent straight through addLiveGameOrder, must fail with the
        // server's message; runCatching keeps the exception for the assertion.
        val refused = runCatching { runBlocking { addLiveGameOrder("180204113800042", "202001010001", listOf("gj:big" to BigDecimal.ONE)) } }
        assertEquals("period 202001010001 is closed", refused.exceptionOrNull()?.message)
    }

    @Test
    fun theCountdownShowsTheTimeLeftReloadsWhenItDriftsAndClosesAtItsEnd() {
        serve()
        val dialog = room("20002").openGame()
        // Built directly, so the test calls onTick and onFinish itself instead of waiting on real
        // time.
        val timer = PeriodsCountDownTimer(0, dialog)
        // 3,725,000 ms is 3725 s, that is one hour, two minutes and five seconds, so hours are
        // shown; 125,000 ms is 125 s and shows as minutes and seconds only.
        timer.onTick(3_725_000)
        assertEquals("01:02:05", dialog.binding.countDownText.text.toString())
        timer.onTick(125_000)
        assertEquals("02:05", dialog.binding.countDownText.text.toString())
        assertTrue(dialog.binding.textView62.isVisible)

        // Marks the last tick as three seconds ago; the next tick then claims 65 s have passed
        // (125 s down to 60 s), the mismatch leaves the text at 02:05, and a reload replaces it
        // later.
        dialog.lastTimeMillis = System.currentTimeMillis() - 3000
        timer.onTick(60_000)
        assertEquals("02:05", dialog.binding.countDownText.text.toString())
        waitFor { dialog.binding.countDownText.text.toString() != "02:05" }

        // Finishing swaps the time for the closing text and hides textView62.
        timer.onFinish()
        assertEquals("game.closing", dialog.binding.countDownText.text.toString())
        assertTrue(!dialog.binding.textView62.isVisible)
    }

    @Test
    fun aPeriodWithoutPrizeOffersItsBetsAgainMultiplied() {
        // Three-second periods end quickly, and emptying the wins list of the entry just before
        // ydg:p leaves the period without a prize.
        serve { it.replace("\"periodSeconds\": 60,", "\"periodSeconds\": 3,").replace("\"wins\": [1,3,5,7,9]}, {\"content\": \"ydg:p\"", "\"wins\": []}, {\"content\": \"ydg:p\"") }
        val manager = room("20001")
        val game = GameCounterProvider.getLiveGame()!!
        run {
            // A three-second period can close between fetching its issue and ordering, so up to
            // three periods are tried, and run is left at the first accepted order.
            repeat(3) { if (runCatching { runBlocking { addLiveGameOrder(game.gameId, GameCounterProvider.fetch(game.gameId).issue, listOf("ydg:g" to BigDecimal.TEN)) } }.isSuccess) return@run }
            fail("no period took the bet")
        }
        // The room offers the multiple-bet dialog after a period without a prize.
        waitFor { manager.multipleBetDialog?.dialog?.isShowing == true }
        // the room counts periods on the test's clock, behind the server's: it is given the open period while it has time left
        waitFor { runBlocking { GameCounterProvider.fetch(game.gameId) }.takeIf { it.time >= 2 }?.also { GameCounterProvider.gameCounter.value = it } != null }
        (manager.multipleBetDialog!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // 1000.00 minus the first bet of 10 and the accepted repeat gives 970.00, so the repeat is
        // charged 20.
        waitFor { balance() == "970.00" }
    }
}
