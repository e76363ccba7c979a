/*
 * Sets up a BRV BindingAdapter to show CollectRewardModel.Details items in rows of the
 * reward-message layout. Each row gets an icon picked from the item's type and the item's display
 * string.
 */
package com.example.obs.player.ui.dialog

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.example.obs.player.R
import com.example.obs.player.databinding.ItemGlobalMessageRewardBinding
import com.example.obs.player.model.CollectRewardModel
import kotlin.reflect.typeOf

internal object CollectRewardSetup : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.run {
            // Registers the model type the same way the adapter's own type registration does.
            // Interfaces go in interfacePool and concrete classes in typePool, and both map to the
            // same layout.
            if (CollectRewardModel.Details::class.java.isInterface) {
                interfacePool.put(typeOf<CollectRewardModel.Details>(), { R.layout.item_global_message_reward })
            } else {
                typePool.put(typeOf<CollectRewardModel.Details>(), { R.layout.item_global_message_reward })
            }
            onBind {
                val details: CollectRewardModel.Details = getModel()
                // Reuses the binding cached on the view holder. Only the first bind of a holder
                // calls bind(itemView) and stores the result in viewBinding, so later rebinds of
                // that recycled holder skip the view lookup.
                val binding = (viewBinding as ItemGlobalMessageRewardBinding?) ?: ItemGlobalMessageRewardBinding.bind(itemView).run {
                    viewBinding = this
                    this
                }
                // Types 1, 2 and 3 each have an icon. Any other value, such as 0 or 4, sets
                // resource 0, which clears the image so a recycled row does not keep the previous
                // item's icon.
                when (details.type) {
                    1 -> {
                        binding.imgIcon.setImageResource(R.drawable.icon_reward_gold_coin_big)
                    }
                    2 -> {//常规积分
                        binding.imgIcon.setImageResource(R.drawable.ic_reward_points)
                    }
                    3 -> {
                        binding.imgIcon.setImageResource(R.drawable.ic_bn_custom)
                    }
                    else -> {
                        binding.imgIcon.setImageResource(0)
                    }
                }
                binding.tvContent.text = details.disPlayStr
            }
        }
    }
}
