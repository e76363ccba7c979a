/*
 * Adds per-row behaviour to a notice list, chosen by the row's layout. Socket banner rows get a
 * reward-collect action on their jump view, while business-detail and event rows are recoloured to
 * a dark tint with white text. It reads the owning LiveNoticeDetailDialog's type and calls its
 * collectReward.
 */
package com.example.obs.player.ui.dialog.live

import android.content.res.ColorStateList
import android.graphics.Color
import com.drake.brv.BindingAdapter
import com.example.obs.player.R
import com.example.obs.player.databinding.ItemNotificationBusinessDetailBinding
import com.example.obs.player.databinding.ItemNotificationEventBinding
import com.example.obs.player.databinding.ItemSocketBannerBinding
import com.example.obs.player.enums.GlobalMessageTypeEnum
import com.example.obs.player.model.SocketBannerBean
import com.example.obs.player.model.setDebounceListener

class NoticeBinder(private val dialog: LiveNoticeDetailDialog) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The item view type is compared with layout resource ids, so each branch matches one
        // layout; rows of any other layout are left untouched.
        when (holder.itemViewType) {
            R.layout.item_socket_banner -> {
                //推送通知
                val dataBind = holder.getBindingOrNull<ItemSocketBannerBinding>()
                // getBindingOrNull can return null, and the safe call then attaches no listener;
                // 1000L is the interval handed to setDebounceListener.
                dataBind?.tvJump?.setDebounceListener(1000L) {
                    // The dialog type is read when the click happens, not when the row is bound,
                    // and for any type other than 5 the click does nothing.
                    if (dialog.type == 5) {
                        val model = holder.getModel<SocketBannerBean>()
                        // Collects for a CollectReward message with receiveStatus 0, for any
                        // Reward message, or for cmd 98005; a CollectReward with receiveStatus 1
                        // and another cmd falls to the empty else branch.
                        when {
                            //领取奖励
                            (model.globalEnum == GlobalMessageTypeEnum.CollectReward && model.receiveStatus == 0) || (model.globalEnum == GlobalMessageTypeEnum.Reward) || model.cmd == 98005 -> {
                                dialog.collectReward(model)
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            R.layout.item_notification_business_detail -> {
                val binding = holder.getBindingOrNull<ItemNotificationBusinessDetailBinding>()
                binding?.itemNotice?.run {
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor("#1f212c"))
                }
                binding?.viewLine?.run {
                    setBackgroundColor(Color.parseColor("#0fffffff"))
                }
                binding?.text2?.run {
                    setTextColor(Color.WHITE)
                }
                binding?.text3?.run {
                    setTextColor(Color.WHITE)
                }
                binding?.text4?.run {
                    setTextColor(Color.WHITE)
                }
            }
            R.layout.item_notification_event -> {
                val binding = holder.getBindingOrNull<ItemNotificationEventBinding>()
                binding?.itemNotice?.run {
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor("#1f212c"))
                }
                binding?.tvTitle?.run {
                    setTextColor(Color.WHITE)
                }
            }
        }
    }
}
