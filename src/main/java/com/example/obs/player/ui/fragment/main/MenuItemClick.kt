/*
 * Turns a menu item click into a checked state on the adapter at that position.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter

/**
 * 游戏菜单点击。
 */
internal class MenuItemClick(
    private val fragment: GameFragment,
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(
        holder: BindingAdapter.BindingViewHolder,
        id: Int
    ) {
        // If bindingAdapterPosition is -1, layoutPosition is used instead; positions outside the
        // rvMenu model count are ignored.
        val position = holder.bindingAdapterPosition.takeIf { it != -1 } ?: holder.layoutPosition
        if (position >= 0 && position < (fragment.binding.rvMenu.bindingAdapter.models?.size ?: 0)) {
            adapter.setChecked(position, true)
        }
    }
}
