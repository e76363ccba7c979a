package com.example.obs.player.ui.widget

import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.drake.engine.base.currentActivity
import com.drake.engine.utils.dp
import com.example.obs.player.model.resourceFormat
import com.example.obs.player.utils.languageString
import com.hjq.window.EasyWindow

/**
 * A tips banner at the top of the screen in front for two seconds: the area of the lives swiped through (type
 * 1, [text]), no room before (2) or after (3) the one shown, the room's fee raised ([isUp]) or lowered (5).
 */
class LiveTipsBannerControl(private val isUp: Boolean = false, private val type: Int = 0, private val text: String = "") {
    fun show() {
        val activity = currentActivity ?: return
        val view = TextView(activity).apply {
            text = when (type) {
                1 -> "live.room.area.tips".resourceFormat(this@LiveTipsBannerControl.text)
                2 -> "live.room.no.previous".languageString()
                3 -> "live.room.no.next".languageString()
                5 -> (if (isUp) "live.room.fee.raised" else "live.room.fee.lowered").languageString()
                else -> this@LiveTipsBannerControl.text
            }
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#CC000000"))
            gravity = Gravity.CENTER
            val padding = dp(12)
            setPadding(padding, padding, padding, padding)
        }
        val window = EasyWindow.with(activity).setContentView(view).setGravity(Gravity.TOP)
        window.show()
        view.postDelayed({ window.recycle() }, 2000)
    }
}
