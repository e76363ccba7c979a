/*
 * Shows the recharge screen: it reads its launch arguments, loads the exchange rate and the pay
 * channels for one currency, and lists those channels in a single-choice list. The refresh in
 * initData fills currencyRate and payChannels and then checks the first channel; the checked
 * listener set in initView then swaps in that channel's fragment, which changePayWay picks by
 * rechargeType. Events sent from elsewhere update the amount hint, the channel name and the
 * channel list while the screen is open. The list must be loaded before changePayWay runs, because
 * it reads both payChannels and currencyRate.
 */
package com.example.obs.player.ui.activity.mine.recharge

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.drake.net.utils.scope
import com.drake.net.utils.withIO
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.putArgs
import com.example.obs.player.R
import com.example.obs.player.base.BasicToolbarActivity
import com.example.obs.player.component.data.safeJson
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.databinding.ActivityRechargeBinding
import com.example.obs.player.model.PayChannelData
import com.example.obs.player.model.openOnlineService
import com.example.obs.player.ui.fragment.mine.recharge.channel.RechargeAgentFragment
import com.example.obs.player.ui.fragment.mine.recharge.channel.RechargeDigitCoinFragment
import com.example.obs.player.ui.fragment.mine.recharge.channel.RechargeFragment01
import com.example.obs.player.ui.fragment.mine.recharge.channel.RechargeFragment02
import com.example.obs.player.ui.fragment.mine.recharge.channel.RechargeFragment03
import com.example.obs.player.ui.fragment.mine.recharge.channel.RechargeFragmentViewModel
import com.example.obs.player.ui.fragment.mine.recharge.channel.postCheckRateList
import com.example.obs.player.ui.fragment.mine.recharge.channel.rechargeChannelPost
import com.example.obs.player.ui.widget.RecyclerViewSpacesItemDecoration
import com.example.obs.player.ui.widget.dialog.TipDialog5
import com.example.obs.player.utils.languageString

/**
 *
 * 充值界面
 */
class RechargeActivity : BasicToolbarActivity<ActivityRechargeBinding>(R.layout.activity_recharge) {


    // Callers that pass none (the home shortcut, the live room) recharge the member's own currency.
    private val channelId: Int by bundle(0)
    val channelIcon: String by bundle("")
    val channelMarquee: String by bundle("")
    var channelName: String by bundle("")
    /**
     * currencyCode drives the rate lookup, the channel request and the view model, while
     * currencySymbol is only passed on to the fragments.
     */
    val currencyCode: String by bundle(UserConfig.priceMethod.code)
    val currencySymbol: String by bundle(UserConfig.priceMethod.currencySymbol)

    private val viewModel: RechargeFragmentViewModel by viewModels()

    /** Loaded by the refresh in initData; the "update_channel_child" event replaces them. */
    internal lateinit var payChannels: ArrayList<PayChannelData>

    /**
     * Stays 0.0 when the rate list has no entry for currencyCode or its rate does not parse.
     * Fragments 01 to 03 receive this value.
     */
    private var currencyRate = 0.0

    /**
     * Holds channelMarquee with its line breaks removed so it fits the one-line marquee. The
     * dialog still shows the full original text.
     */
    var textMarquee = ""

    override fun initView() {

        // 跑马灯
        textMarquee = channelMarquee.replace("\n", "")
        // A TextView marquee scrolls only while the view is selected.
        binding.tvMarquee.isSelected = true
        binding.tvMarquee.text = textMarquee

        binding.v = this
        // Sets the currency before any channel fragment is attached. The first attach happens only
        // after the refresh in initData.
        viewModel.currencyCodeLiveData.value = currencyCode
        setTitle(languageString("common.recharge"))

        actionRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_small_service, 0)
        // Clicks go to onClick, which opens online service.
        actionRight.setOnClickListener(this)

        binding.rvChannel.addItemDecoration(RecyclerViewSpacesItemDecoration(this))
        binding.rvChannel.setup {
            addType<PayChannelData>(R.layout.item_pay_channel) // 实体类为PayChannelData的Item类型
            // With singleMode on, checking one item unchecks the one checked before, and onChecked
            // runs for both. This keeps only one model checked.
            singleMode = true
            // Only the newly checked item swaps the fragment.
            onChecked(RechargeActivityPayChannelChecked(this, this@RechargeActivity))
            R.id.item.onClick(RechargeActivityItemClick(this))

        }

        // it[0] and it[1] fill the two placeholders of the hint, so an array with fewer than two
        // items throws here.
        receiveEvent<Array<String>>("range") {
            binding.tvTip.text = String.format(languageString("pay.channel.hint.format"), it[0], it[1])
        }

        receiveEvent<String>("update_channel_name") {
            channelName = it
            binding.name.text = channelName
        }

        // Replaces the list and redraws it in full. No item is re-checked, so the fragment now
        // shown stays in place.
        receiveEvent<ArrayList<PayChannelData>>("update_channel_child") {
            payChannels = it
            with(binding.rvChannel) {
                models = it
                this.adapter?.notifyDataSetChanged()
            }
        }

    }

    override fun initData() {
        // showLoading at the end starts the first run of this block. A retry from the state view
        // runs it again.
        binding.state.onRefresh {
            scope {
                // Takes the first entry whose currencyCode matches. For example, a rate of "7.2"
                // gives 7.2, and an unparsable or missing rate gives 0.0.
                currencyRate = withIO { postCheckRateList("/indexmo/transactionOrder/v3/sys-currency/get") }
                    .find { it.currencyCode == currencyCode }?.rate?.toDoubleOrNull() ?: 0.0
                // Runs after the rate call, so currencyRate is already set when the check below
                // creates a fragment.
                payChannels = withIO {
                    rechargeChannelPost("/plr/recharge/pay-channels", null) { it.safeJson("currencyCode" to currencyCode) }
                }
                binding.rvChannel.models = payChannels

                // With no channels, no fragment is attached and the empty state shows.
                if (payChannels.isEmpty()) {
                    showEmpty()
                } else {
                    // Checking position 0 fires the checked listener, which attaches the first
                    // channel's fragment.
                    binding.rvChannel.bindingAdapter.setChecked(0, true)
                    showContent()
                }
            }
        }.showLoading()
    }

    /**
     * position indexes payChannels, so an index out of range throws. Types 2 and 5 both open
     * RechargeFragment03 with channelId. Any other type commits an empty transaction, so the
     * earlier fragment and tip visibility stay unchanged.
     */
    internal fun changePayWay(position: Int) {

        val pay = payChannels[position]

        val beginTransaction = supportFragmentManager.beginTransaction()
        when (pay.rechargeType) {
            1 -> {
                binding.tvTip.visibility = View.VISIBLE
                beginTransaction.replace(R.id.container, RechargeFragment02.newInstance(pay, pay.merchantBanks.size, currencyRate, currencyCode, currencySymbol))

            }
            2 -> {
                binding.tvTip.visibility = View.VISIBLE
                beginTransaction.replace(R.id.container, RechargeFragment03.newInstance(pay, pay.merchantBanks.size, currencyRate, currencyCode, currencySymbol, channelId))
            }
            3 -> {
                binding.tvTip.visibility = View.GONE
                beginTransaction.replace(R.id.container, RechargeFragment01.newInstance(pay, currencyRate, currencyCode, currencySymbol))
            }

            4 -> {
                binding.tvTip.visibility = View.GONE
                beginTransaction.replace(
                    R.id.container,
                    RechargeAgentFragment()
                        .putArgs(
                            "payChannel" to pay,
                            "currencySymbol" to currencySymbol
                        )
                )
            }

            5 -> {
                binding.tvTip.visibility = View.VISIBLE
                beginTransaction.replace(R.id.container, RechargeFragment03.newInstance(pay, pay.merchantBanks.size, currencyRate, currencyCode, currencySymbol, channelId))
            }

            6 -> {

                binding.tvTip.visibility = View.GONE

                // Clears the amount on the channel object itself before handing it over, so a
                // re-selected digital-coin channel starts blank.
                pay.inputAmount = ""
                beginTransaction.replace(R.id.container, RechargeDigitCoinFragment().putArgs("payChannel" to pay, "currencySymbol" to currencySymbol))
            }

        }

        // replace removes whatever fragment the container held before.
        beginTransaction.commit()


    }

    /**
     * Only the toolbar action and the marquee area are handled here; any other view is ignored.
     */
    override fun onClick(v: View) {
        when (v) {
            actionRight -> {
                openOnlineService(this)
            }

            binding.constraintMarquee -> {
                showMarqueeDialog()
            }
        }
    }

    private fun showMarqueeDialog() {
        // The dialog shows channelMarquee unchanged, with its line breaks kept.
        TipDialog5(requireActivity(), languageString("alert.impHint"), channelMarquee)
            .setTipOnClickListener(RechargeActivityDismissDialog).show()
    }

}
