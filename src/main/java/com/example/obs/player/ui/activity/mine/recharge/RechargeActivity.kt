package com.example.obs.player.ui.activity.mine.recharge

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.drake.net.utils.scope
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.putArgs
import com.example.obs.player.R
import com.example.obs.player.base.BasicToolbarActivity
import com.example.obs.player.databinding.ActivityRechargeBinding
import com.example.obs.player.model.PayChannelData
import com.example.obs.player.model.openOnlineService
import com.example.obs.player.ui.fragment.mine.recharge.channel.RechargeAgentFragment
import com.example.obs.player.ui.fragment.mine.recharge.channel.RechargeDigitCoinFragment
import com.example.obs.player.ui.fragment.mine.recharge.channel.RechargeFragment01
import com.example.obs.player.ui.fragment.mine.recharge.channel.RechargeFragment02
import com.example.obs.player.ui.fragment.mine.recharge.channel.RechargeFragment03
import com.example.obs.player.ui.widget.RecyclerViewSpacesItemDecoration
import com.example.obs.player.ui.widget.dialog.TipDialog5
import com.example.obs.player.utils.languageString

/**
 *
 * 充值界面
 */
class RechargeActivity : BasicToolbarActivity<ActivityRechargeBinding>(R.layout.activity_recharge) {


    private val channelId: Int by bundle()
    val channelIcon: String by bundle()
    val channelMarquee: String by bundle()
    var channelName: String by bundle()
    val currencyCode: String by bundle()
    val currencySymbol: String by bundle()

    /**
     * Must be set by the "update_channel_child" event before the refresh in initData runs; reading
     * a lateinit property before that throws.
     */
    private lateinit var payChannels: ArrayList<PayChannelData>

    private var currencyRate = 0.0

    var textMarquee = ""

    override fun initView() {

        // 跑马灯
        textMarquee = channelMarquee.replace("\n", "")
        // A TextView marquee only scrolls while selected or focused.
        binding.tvMarquee.isSelected = true
        binding.tvMarquee.text = textMarquee

        binding.v = this
        setTitle(languageString("common.recharge"))

        actionRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_small_service, 0)
        actionRight.setOnClickListener(this)

        binding.rvChannel.addItemDecoration(RecyclerViewSpacesItemDecoration(this))
        binding.rvChannel.setup {
            addType<PayChannelData>(R.layout.item_pay_channel) // 实体类为PayChannelData的Item类型
            // With singleMode on, checking one item unchecks the one checked before, and onChecked
            // runs for both. This keeps only one model with select set.
            singleMode = true
            onChecked { position, checked, _ ->
                val model = getModel<PayChannelData>(position)
                model.select = checked
                notifyItemChanged(position)
                // Only the newly checked item swaps the fragment. The callback for the item being
                // unchecked leaves the container alone.
                if (checked) changePayWay(position)
            }
            R.id.item.onClick {
                setChecked(modelPosition, true)
            }

        }

        receiveEvent<Array<String>>("range") {
            // The event must carry at least two strings, or indexing throws.
            binding.tvTip.text = String.format(languageString("pay.channel.hint.format"), it[0], it[1])
        }

        receiveEvent<String>("update_channel_name") {
            channelName = it
            binding.name.text = channelName
        }

        receiveEvent<ArrayList<PayChannelData>>("update_channel_child") {
            payChannels = it
            with(binding.rvChannel) {
                models = it
                this.adapter?.notifyDataSetChanged()
            }
        }

    }

    override fun initData() {
        binding.state.onRefresh {
            scope {
                binding.rvChannel.models = payChannels

                if (payChannels.isEmpty()) {
                    showEmpty()
                } else {
                    // Checking position 0 fires onChecked, which calls changePayWay, so the first
                    // channel's fragment loads without a tap.
                    binding.rvChannel.bindingAdapter.setChecked(0, true)
                    showContent()
                }
            }
        }.showLoading()
    }

    private fun changePayWay(position: Int) {

        val pay = payChannels[position]

        val beginTransaction = supportFragmentManager.beginTransaction()
        // Only types 1 to 6 are handled. Any other value commits an empty transaction, so the
        // previous fragment stays. The range tip shows only for types 1, 2 and 5.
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

                // This clears the amount on the shared model, so the digit-coin form starts blank
                // each time the channel is picked again.
                pay.inputAmount = ""
                beginTransaction.replace(R.id.container, RechargeDigitCoinFragment().putArgs("payChannel" to pay, "currencySymbol" to currencySymbol))
            }

        }

        beginTransaction.commit()


    }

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
        TipDialog5(requireActivity(), languageString("alert.impHint"), channelMarquee).setTipOnClickListener {
        }.show()
    }

}
