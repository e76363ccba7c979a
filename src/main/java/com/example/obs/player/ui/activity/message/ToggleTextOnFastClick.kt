/*
 * Tap handler that flips an item between its text4 and tvContent views, keeping exactly one of
 * them visible.
 */
package com.example.obs.player.ui.activity.message

import android.view.View
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.example.obs.player.R

class ToggleTextOnFastClick(private val activity: NotificationDetailActivity) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val text = holder.findView<TextView>(R.id.text4)
        val tvContent = holder.findView<TextView>(R.id.tvContent)
        // Only VISIBLE counts as shown: if text4 is GONE or INVISIBLE, the else branch shows text4
        // and hides tvContent.
        if (text.visibility == View.VISIBLE) {
            text.visibility = View.GONE
            tvContent.visibility = View.VISIBLE
        } else {
            text.visibility = View.VISIBLE
            tvContent.visibility = View.GONE
        }
    }
}
