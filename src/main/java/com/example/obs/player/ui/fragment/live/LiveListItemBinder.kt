/*
 * Restyles the hot live-list item when the list sits inside LiveFragment: in night mode the item
 * gets a rounded solid background and the cover's background is cleared, otherwise both use
 * bg_live_item.
 */
package com.example.obs.player.ui.fragment.live

import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.core.content.ContextCompat

import com.drake.brv.BindingAdapter
import com.example.obs.player.R
import com.example.obs.player.ui.fragment.main.LiveFragment

/** 对首页热门直播列表 item 部分做特殊处理 */
internal class LiveListItemBinder(private val fragment: LiveListFragment) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Items of other view types, or lists under any other parent fragment, are left untouched.
        if (fragment.parentFragment is LiveFragment && holder.itemViewType == R.layout.item_home_hot_live_list) {
            val item: View = holder.findView(R.id.item)
            item.apply {
                val coverImg: View = holder.findView(R.id.img_live_cover)
                // Keeps only the night bits of uiMode, and only UI_MODE_NIGHT_YES counts as night,
                // so an undefined mode takes the day branch.
                val nightMode = fragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                if (nightMode) {
                    // 处于夜间模式下
                    val dr = GradientDrawable()
                    dr.setColor(ContextCompat.getColor(fragment.requireContext(), R.color.live_top_background))
                    // getDimension returns the dp_10 resource already converted to pixels.
                    dr.cornerRadius = fragment.resources.getDimension(R.dimen.dp_10)
                    background = dr
                    coverImg.background = null
                } else {
                    // 白天模式下
                    setBackgroundResource(R.drawable.bg_live_item)
                    coverImg.setBackgroundResource(R.drawable.bg_live_item)
                }
            }
        }
    }
}
