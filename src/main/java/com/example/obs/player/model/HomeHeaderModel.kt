/*
 * Renders the home wallet header: a logged-in member sees the balance and eye toggle, and anyone
 * else sees only the login button. onBind reads isLogin and eye on each bind, so the caller
 * changes eye and rebinds to mask or reveal the balance.
 */
package com.example.obs.player.model

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.BaseObservable
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.example.obs.player.R
import com.example.obs.player.utils.languageString

/** The home page's wallet header: the balance, shown or hidden by the eye ([eye] follows [amountShow]), or the login button. */
class HomeHeaderModel(val isLogin: Boolean, var amountShow: Boolean, val balance: String = "") : BaseObservable(), ItemBind {
    /**
     * Copied once from amountShow at construction; later changes to amountShow do not update eye.
     */
    var eye = amountShow

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        holder.findView<TextView>(R.id.tvBalance).apply {
            isVisible = isLogin
            // With eye false the balance is replaced by a fixed mask, so its real length never
            // shows.
            text = if (eye) balance else "****"
        }
        holder.findView<View>(R.id.ivEye).apply {
            isVisible = isLogin
            isSelected = eye
        }
        // Read on every bind, so a language change shows on the next rebind.
        val login = languageString("common.login")
        holder.findView<TextView>(R.id.btnLogin).apply {
            isVisible = !isLogin
            text = login
        }
    }
}
