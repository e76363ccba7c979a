/*
 * Wires the jump button of banner items to reward collection: it reuses the holder's view binding,
 * or creates one by reflection and caches it, then adds a 1000 ms debounced listener that passes
 * qualifying messages to activity.collectReward when the activity's type is 5.
 */
package com.example.obs.player.ui.activity.message

import android.view.View
import com.drake.brv.BindingAdapter
import com.example.obs.player.R
import com.example.obs.player.databinding.ItemSocketBannerBinding
import com.example.obs.player.enums.GlobalMessageTypeEnum
import com.example.obs.player.model.SocketBannerBean
import com.example.obs.player.model.setDebounceListener
import java.lang.reflect.InvocationTargetException

class CollectRewardOnBind(private val activity: NotificationDetailActivity) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        if (holder.itemViewType == R.layout.item_socket_banner) {
            // ✅ 安全类型转换 + 空检查
            val binding = if (holder.viewBinding == null) {
                try {
                    // Calls the static bind(View) and caches the result on the holder, so later
                    // binds of this holder skip reflection.
                    val bound = ItemSocketBannerBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as? ItemSocketBannerBinding
                    holder.viewBinding = bound
                    bound
                } catch (e: InvocationTargetException) {
                    // If bind itself throws, binding stays null and no listener is set.
                    null
                }
            } else {
                holder.viewBinding as? ItemSocketBannerBinding
            }
            binding?.tvJump?.setDebounceListener(1000L) {
                if (activity.type == 5) {
                    // The model is read at tap time. Because && binds tighter than ||,
                    // receiveStatus == 0 is required only for CollectReward; Reward items and cmd
                    // 98005 pass whatever their receiveStatus is.
                    val msgBean = holder.getModel<SocketBannerBean>() // 获取消息体数据
                    // 🔹 条件满足时，才执行领取操作
                    if (msgBean.globalEnum == GlobalMessageTypeEnum.CollectReward && msgBean.receiveStatus == 0
                        || msgBean.globalEnum == GlobalMessageTypeEnum.Reward
                        || msgBean.cmd == 98005
                    ) {
                        activity.collectReward(msgBean)
                    }
                }
            }
        }
    }
}
