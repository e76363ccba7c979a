/*
 * Runs the live room's gift panel as a dialog pinned to the bottom of the screen. onViewCreated
 * builds a four-column grid whose tapped gift becomes selected and wires the balance, send and tab
 * views. It then loads the gifts (plus the toys when isToy is set) in a coroutine tied to the
 * view's lifetime. For a logged-in member it also refreshes the user data and shows and publishes
 * the balance. send posts the selected gift, shows the balance returned and announces the gift
 * through postAnchorSerialGift. selected is the state shared by the grid's binder, its click
 * handler and send.
 */
package com.example.obs.player.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.eclipse.paho.mqtt.model.MqttSubGift
import com.example.obs.player.R
import com.example.obs.player.component.data.dto.GiftListDto
import com.example.obs.player.component.data.dto.MemberWalletsDto
import com.example.obs.player.component.net.MicroServerResponse
import com.example.obs.player.component.player.live.OnExcessAction
import com.example.obs.player.component.player.live.postAnchorSerialGift
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.showLoginTips
import com.example.obs.player.model.showToast
import com.example.obs.player.ui.activity.live.PlayerVideoSlideActivity
import com.example.obs.player.ui.fragment.live.TipListFragment
import com.example.obs.player.utils.GiftAndToyListProvider
import com.example.obs.player.utils.languageString
import com.example.obs.player.vm.game.PlayerViewModel
import java.math.BigDecimal

/**
 * The live room's gift panel: the gifts (and the toys, where the room shows them); the one picked is sent to the
 * anchor, paid from the balance shown, and plays its animation in the room.
 */
class GiftAndToyDialog(private val isToy: Boolean = false, private val vm: PlayerViewModel? = null) :
    DialogFragment(R.layout.dialog_gift_and_toy) {
    /**
     * This stays null until a gift is tapped, and send posts nothing while it is null.
     */
    private var selected: GiftListDto.RowsBean? = null

    override fun onStart() {
        super.onStart()
        // This is set in onStart because the fragment's dialog and window exist by then. Full
        // width, content height and bottom gravity keep the panel along the bottom edge.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val gifts = view.findViewById<RecyclerView>(R.id.rvGift)!!
        val excess = view.findViewById<TextView>(R.id.excess)!!
        gifts.layoutManager = GridLayoutManager(context, 4)
        gifts.setup {
            addType<GiftListDto.RowsBean>(R.layout.item_gift)
            onBind {
                val gift = getModel<GiftListDto.RowsBean>()
                findView<TextView>(R.id.tvGiftName).text = gift.giftName
                findView<TextView>(R.id.tvGiftPrice).text = gift.price
                // A background of 0 clears the highlight. Recycled rows would otherwise keep an
                // earlier selection's background.
                itemView.setBackgroundResource(if (gift == selected) R.drawable.bg_send_toy_select else 0)
            }
            onClick(R.id.item) {
                selected = getModel()
                // The whole grid is rebound, so the old selection loses its highlight and the new
                // one gains it.
                notifyDataSetChanged()
            }
        }
        // the balance: a member without a transaction PIN sets one, else recharges
        excess.setOnClickListener { (activity as? PlayerVideoSlideActivity)?.liveManager?.let { OnExcessAction(it)() } }
        view.findViewById<TextView>(R.id.btnSend)!!.apply {
            languageString("live.room.gift.send")
            setOnClickListener { showLoginTips { send(excess) } }
        }
        // the tabs: the gifts, or the anchor's tips (TipListFragment)
        val giftsTab = view.findViewById<View>(R.id.llGifts)!!
        val tipsTab = view.findViewById<View>(R.id.flTips)!!
        view.findViewById<TextView>(R.id.tvGifts)!!.apply {
            languageString("live.room.gifts")
            setOnClickListener { giftsTab.isVisible = true; tipsTab.isVisible = false }
        }
        view.findViewById<TextView>(R.id.tvTips)!!.apply {
            languageString("live.room.tips")
            setOnClickListener {
                // TipListFragment is added only on the first tap, and later taps find it in flTips
                // and only switch visibility. commitNow adds it at once, before the container is
                // shown.
                if (childFragmentManager.findFragmentById(R.id.flTips) == null)
                    childFragmentManager.beginTransaction().add(R.id.flTips, TipListFragment(vm)).commitNow()
                giftsTab.isVisible = false
                tipsTab.isVisible = true
            }
        }
        scopeNetLife {
            // Gifts come first and toys follow them. Without isToy, only gifts are listed.
            gifts.models = GiftAndToyListProvider.getGiftList() + if (isToy) GiftAndToyListProvider.getToyList() else emptyList()
            if (UserConfig.isLogin()) {
                UserConfig.fetch()
                excess.text = UserConfig.userData.balance
                // The balance is wrapped in a successful MicroServerResponse, so observers of
                // userSampleInfo see the same balance as this panel. When vm is null, nothing is
                // published.
                vm?.userSampleInfo?.value = MicroServerResponse(MemberWalletsDto(UserConfig.userData.balance), true, null)
            }
        }
    }

    /** Sends the gift picked to the anchor; the balance left shows, and the gift plays in the room. */
    private fun send(excess: TextView) {
        // With no gift chosen, a toast asks for one and send ends before any post.
        val gift = selected ?: return languageString("live.room.gift.select").showToast()
        scopeNetLife {
            // The post answers with the balance left. toPlainString keeps it out of exponent
            // notation, so 1E+3 shows as 1000.
            excess.text = Post<BigDecimal>(SEND_GIFT) {
                // Exactly one gift goes per send. anchorId is null when the dialog was made
                // without a view model.
                json("anchorId" to vm?.anchorId, "giftId" to gift.id, "giftNumber" to 1)
            }.await().toPlainString()
            val me = UserConfig.loginData
            // This runs only after the post succeeded. A failed send shows the error's message as
            // a toast and announces nothing.
            postAnchorSerialGift(
                MqttSubGift(MqttSubGift.Result(gift.id, nickname = me.username, memberId = me.memberId.toString(), giftAmount = gift.price))
            )
        }.catch { it.message?.showToast() }
    }

    companion object {
        const val GIFT_ITEM = "GIFT_ITEM"
        const val SEND_GIFT = "/zbliv/public/live/gift/send"
    }
}
