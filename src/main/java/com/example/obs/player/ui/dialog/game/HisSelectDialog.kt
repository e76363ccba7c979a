/*
 * Builds a vertical bottom menu in code from eight language keys, each row a TextView inflated
 * from item_his_select. A tap on a row calls the listener method at the same index: click01
 * through click07, then clickShare. KEYS and actions must therefore stay the same length and
 * order. onStart stretches the window to full width at the bottom.
 */
package com.example.obs.player.ui.dialog.game

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.obs.player.R
import com.example.obs.player.utils.languageString

/** The live room's menu: result history, bet records, pricing, chat settings, quality, clear screen, screen error, share. */
class HisSelectDialog : DialogFragment() {
    interface OnListener {
        fun click01()
        fun click02()
        fun click03()
        fun click04()
        fun click05()
        fun click06()
        fun click07()
        fun clickShare()
    }

    var onListener: OnListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val items = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Index i of actions matches KEYS[i]: row 0, the result history, calls click01, and row 7,
        // share, calls clickShare.
        val actions = listOf<OnListener.() -> Unit>(
            { click01() }, { click02() }, { click03() }, { click04() }, { click05() }, { click06() }, { click07() }, { clickShare() }
        )
        KEYS.forEachIndexed { i, key ->
            val title = languageString(key)
            items.addView(inflater.inflate(R.layout.item_his_select, items, false).apply {
                (this as TextView).text = title
                // The listener is read at tap time. When it is null the tap does nothing and the
                // menu stays open; the dialog is never dismissed here.
                setOnClickListener { onListener?.let(actions[i]) }
            })
        }
        return items
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    private companion object {
        val KEYS = listOf(
            "live.menu.result.history", "live.menu.bet.record", "live.menu.pricing", "live.menu.danmu.setting",
            "live.menu.quality", "live.menu.clear.screen", "live.menu.screen.error", "live.menu.share"
        )
    }
}
