/*
 * Shows a message in a translucent text view that slides in from one screen width to the right and
 * hides after SHOW_MS. Each call replaces the text, restarts the slide and resets the hide timer.
 */
package com.example.obs.player.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.example.obs.player.R

/** The live room's lucky-spin banner: slides in with a win's message for a while; a tap goes to its listener. */
class LuckySpinBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val text = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundResource(R.drawable.bg_corner_translucent)
        setPadding(24, 12, 24, 12)
    }
    private val hide = Runnable { isVisible = false }

    init {
        addView(text)
    }

    fun setOnBannerClickListener(listener: () -> Unit) = setOnClickListener { listener() }

    fun startEnterAnimation(message: String) {
        text.text = message
        isVisible = true
        // Starts one screen width right of its place and then animates back to it.
        translationX = resources.displayMetrics.widthPixels.toFloat()
        animate().translationX(0f).start()
        // Dropping the pending hide gives each new message the full SHOW_MS, not what was left of
        // the previous one's time.
        removeCallbacks(hide)
        postDelayed(hide, SHOW_MS)
    }

    private companion object {
        const val SHOW_MS = 6000L
    }
}
