/*
 * Each click on a list row switches which of its two TextViews is visible. When text4 is visible
 * it is hidden and tvContent is shown, and otherwise the reverse. The object keeps no state, so
 * the current visibility alone decides each flip.
 */
package com.example.obs.player.ui.dialog.live

import android.view.View
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.example.obs.player.R

/**
 * 防抖点击：切换 text4 与 tvContent 的显示
 */
object FastClickToggle : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        holder.run {
            val text4 = findView<TextView>(R.id.text4)
            val tvContent = findView<TextView>(R.id.tvContent)
            if (text4.visibility == View.VISIBLE) {
                text4.visibility = View.GONE
                tvContent.visibility = View.VISIBLE
            } else {
                text4.visibility = View.VISIBLE
                tvContent.visibility = View.GONE
            }
        }
    }
}
