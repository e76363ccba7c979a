/*
 * Runs a live game's betting panel as a bottom dialog fragment. loadGame fetches the current
 * period through GameCounterProvider and fills the header. It binds up to three bet grids the
 * first time the view model has no groups. It then starts a countdown plus a delayed reload that
 * calls loadGame again, so the period refreshes in a loop until the view is destroyed. loadChips
 * fills the chip strip and restores the last chosen chip, and bet passes the view model's selected
 * bets and the chosen chip to GameOrderDialogFragment. The balance flows from UserConfig into the
 * view model's money LiveData, which the view observes.
 */
package com.example.obs.player.ui.dialog.game

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.R
import com.example.obs.player.adapter.PokerChipAdapter
import com.example.obs.player.component.data.GameChip
import com.example.obs.player.component.data.dto.PlayerGameBeiJingSaiCheDto.BetTypeGroupDTOList.BetTypes
import com.example.obs.player.component.data.getChipListAsync
import com.example.obs.player.component.player.live.LiveManager
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.showLoginTips
import com.example.obs.player.databinding.DialogLiveGameBinding
import com.example.obs.player.databinding.ItemOwgGameLiveBinding
import com.example.obs.player.model.Chip
import com.example.obs.player.ui.dialog.base.BottomDialogFragment
import com.example.obs.player.ui.fragment.game.GameOrderDialogFragment
import com.example.obs.player.utils.divHundred
import com.example.obs.player.utils.formatNumberWithSpace
import com.example.obs.player.vm.GameCounterProvider
import com.example.obs.player.vm.game.PlayerGameViewModel
import kotlinx.coroutines.launch

/**
 * A live game's bet dialog (argument "gameId"): its period counting down, the last drawn, the bets of up to three
 * groups, the chips and the member's balance. The chosen bets, each of the chosen chip, go to [GameOrderDialogFragment].
 */
open class BeiJingSaiCheGameDialog : BottomDialogFragment(), LiveManager.AmountDialog {
    lateinit var binding: DialogLiveGameBinding
    var viewModel: PlayerGameViewModel? = null
    var mGameOrderDialogFragment: GameOrderDialogFragment? = null
    /**
     * Reset to 0 each time a new countdown starts.
     */
    var lastTimeMillis = 0L
    var handler: Handler? = null
    /**
     * Calls loadGame. It is posted on the main-thread handler at each period's end and removed in
     * onDestroyView.
     */
    var loadLotteryHisRunnable: Runnable? = null
    /**
     * The current issue. The order dialog reads it through a lambda, so it sees a period loaded
     * after the order was opened.
     */
    var mPeriods = ""
    private var periodsCountDown: PeriodsCountDownTimer? = null
    private lateinit var chips: PokerChipAdapter

    /**
     * Falls back to an empty string when the argument is absent.
     */
    val gameId: String get() = requireArguments().getString("gameId", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the bound groups and their selections outlive a recreated
        // view.
        viewModel = ViewModelProvider(this)[PlayerGameViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_live_game, container, false)
        handler = Handler(Looper.getMainLooper())
        loadLotteryHisRunnable = Runnable { loadGame() }
        chips = PokerChipAdapter(requireContext())
        binding.rvChips.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvChips.adapter = chips
        binding.textView62.text = getStringResource("game.countdown")
        binding.tvChips.text = getStringResource("game.chips")
        binding.tvBet.text = getStringResource("game.bet")
        binding.tvChips.setOnClickListener { showChipSelect() }
        binding.tvBet.setOnClickListener { showLoginTips { bet() } }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle, so updates stop once the view is destroyed. The
        // amount is formatted into the game.balance string.
        viewModel!!.money.observe(viewLifecycleOwner) { binding.tvBalance.text = String.format(getStringResource("game.balance"), it) }
        loadGame()
        loadChips()
        refreshAmount()
    }

    /** The game's current period: its countdown, the last drawn, and the bets (bound once). */
    private fun loadGame() = scopeNetLife {
        val game = GameCounterProvider.fetch(gameId)
        binding.tvGameName.text = game.gameName
        mPeriods = game.issue
        // An empty issue leaves the line blank instead of filling the format with nothing.
        binding.tvPeriods.text = if (game.issue.isEmpty()) "" else String.format(getStringResource("game.bet.distance.format"), game.issue)
        binding.tvLastResult.text = String.format(getStringResource("game.last.result"), game.lastIssue, game.lastNumber)
        // Grids are bound only once. Later reloads refresh the header and countdown but keep the
        // grids, and the selections stored on the BetTypes objects.
        if (viewModel!!.groups.isEmpty()) {
            viewModel!!.groups = game.betTypeGroupDTOList
            // getOrNull gives an empty list to grids beyond the number of groups, so with two
            // groups the third grid is hidden.
            listOf(binding.gameOne, binding.gameTwo, binding.gameThree).forEachIndexed { i, grid ->
                val bets = game.betTypeGroupDTOList.getOrNull(i)?.betTypes.orEmpty()
                grid.isVisible = bets.isNotEmpty()
                // Columns equal the bet count clamped to 1..5: 3 bets give 3 columns, 8 give 5,
                // and 0 give 1 (that grid is hidden anyway).
                grid.layoutManager = GridLayoutManager(context, bets.size.coerceIn(1, 5))
                grid.setup { bindGroup(i, this) }.models = bets
            }
        }
        // Restarts the countdown with the server's remaining seconds on every load. If the fetch
        // or binding fails before this line, the failure's message is toasted and no new reload is
        // posted, so refreshing stops until loadGame runs again.
        startPeriodsCountDown(game.time)
    }.catch { showToast(it.message.orEmpty()) }

    /** Binds group [index]'s bets in [adapter]: name and odds, a tap selects or unselects. */
    open fun bindGroup(index: Int, adapter: BindingAdapter) {
        adapter.addType<BetTypes>(R.layout.item_owg_game_live)
        adapter.onBind {
            val item = getModel<BetTypes>()
            val cell = getBinding<ItemOwgGameLiveBinding>()
            cell.productName.text = item.betTypeName
            cell.odds.text = item.dynamicOdds?.formatNumberWithSpace()
            cell.llGameBean.setBackgroundResource(if (item.isSelected) R.drawable.shape_owg_green_yes else R.drawable.shape_owg_green_no)
            cell.clMain.setOnClickListener {
                // Toggles the flag on the shared model itself, which is where the view model's
                // selectedBets reads it. Only this cell is rebound.
                item.isSelected = !item.isSelected
                adapter.notifyItemChanged(modelPosition)
            }
        }
    }

    /** Counts down [seconds] to the period's close (none: closed), then asks for the next period. */
    private fun startPeriodsCountDown(seconds: Long) {
        cancelPeriodsCountDown()
        lastTimeMillis = 0
        // The timer takes milliseconds and this dialog.
        periodsCountDown = PeriodsCountDownTimer(seconds * 1000, this).also { it.start() }
        val reload = loadLotteryHisRunnable ?: return
        handler?.removeCallbacks(reload)
        // Removing first keeps a single pending reload. The reload fires one second after the
        // close (30 s gives 31 000 ms); with zero or negative seconds it retries after 10 s.
        handler?.postDelayed(reload, if (seconds > 0) seconds * 1000 + 1000 else 10_000)
    }

    fun cancelPeriodsCountDown() {
        periodsCountDown?.cancel()
        periodsCountDown = null
    }

    /** The member's chips with a custom one after them, the chip chosen last selected. */
    private fun loadChips() = scopeNetLife {
        // A failed chip request becomes an empty list, so the strip still holds the custom chip
        // appended after it.
        val list = GameChip.chips(runCatching { getChipListAsync(UserConfig.priceMethod.code).await() }.getOrDefault(emptyList())) +
            Chip(id = CUSTOM_CHIP_ID, isCustom = true)
        chips.dataList.clear()
        chips.dataList.addAll(list)
        // If there is no remembered chip or its id is not found, indexOfFirst gives -1, which is
        // raised to 0, the first chip.
        chips.selectPosition = list.indexOfFirst { it.id == AppConfig.lastChip?.id }.coerceAtLeast(0)
        chips.notifyDataSetChanged()
    }

    /**
     * An out-of-range position, or a chip whose gold is zero or negative, counts as no chip.
     */
    private fun selectedChip(): Chip? = chips.dataList.getOrNull(chips.selectPosition)?.takeIf { it.gold.signum() > 0 }

    private fun showChipSelect() {
        val picker = PokerChipSelectDialogFragment(chips.dataList)
        // Passes -1 when no usable chip is selected.
        picker.arguments = Bundle().apply { putInt("currentPokerChipId", selectedChip()?.id ?: -1) }
        picker.setOnItemSelectListener(object : PokerChipSelectDialogFragment.onItemSelectListener {
            override fun onSelectPokerChip(dialogFragment: DialogFragment, pokerChipEntity: Chip) {
                // The returned chip replaces the entry with the same id, so values changed in the
                // picker stay in the strip. An id that is not in the list is ignored.
                val position = chips.dataList.indexOfFirst { it.id == pokerChipEntity.id }
                if (position < 0) return
                chips.dataList[position] = pokerChipEntity
                chips.selectPosition = position
                // Remembered so that loadChips selects it again next time.
                AppConfig.lastChip = pokerChipEntity
                chips.notifyDataSetChanged()
            }

            override fun onDismiss() {}
        })
        picker.show(childFragmentManager, "PokerChipSelect")
    }

    /** The bets chosen, each of the chip chosen, to confirm; without either, a hint. */
    private fun bet() {
        val bets = viewModel!!.selectedBets()
        val chip = selectedChip()
        // Bets are checked before the chip, so with neither chosen only the bet hint shows.
        when {
            bets.isEmpty() -> showToast(getStringResource("game.bet.select"))
            chip == null -> showToast(getStringResource("chip.custom.select"))
            else -> GameOrderDialogFragment(gameId, { mPeriods }, bets, chip.gold.divHundred()).also {
                it.onGameOrderListener = GameOrderListener(this)
                mGameOrderDialogFragment = it
            }.show(childFragmentManager, "GameOrder")
        }
    }

    /** Shows the member's balance from the server. */
    override fun refreshAmount() {
        // Returns when there is no view, since the result only feeds the view's observer, and when
        // the member is not logged in.
        if (view == null || !UserConfig.isLogin()) return
        lifecycleScope.launch {
            // A failed fetch is ignored and leaves the shown balance unchanged.
            runCatching { UserConfig.fetch() }.onSuccess { viewModel!!.updateMoney(UserConfig.userData.balance) }
        }
    }

    override fun onDestroyView() {
        // Stopping the timer and the pending reload keeps loadGame from running after the view is
        // gone.
        cancelPeriodsCountDown()
        loadLotteryHisRunnable?.let { handler?.removeCallbacks(it) }
        super.onDestroyView()
    }

    companion object {
        /**
         * Id of the custom chip that loadChips appends.
         */
        const val CUSTOM_CHIP_ID = 0
    }
}
