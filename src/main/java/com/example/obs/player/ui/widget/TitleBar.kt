/*
 * A horizontal bar that inflates its layout into itself, wires the back icon to finish the hosting
 * activity, and shows the right icon only when the layout attribute supplies one. Callers can then
 * set the title or replace the back action.
 */
package com.example.obs.player.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.obs.player.R

/**
 * A page's title bar: the back icon (finishing the activity unless [setDefaultLeftIcoListener] says
 * otherwise), the title, a right text and a right icon (shown when the layout gives `app:rightIco`).
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val leftIcoView: ImageView
    private val titleView: TextView
    val rightTextView: TextView
    val rightIcoView: ImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Attaching to this bar makes the layout's views its children, which the lookups below
        // rely on; a layout lacking any of the four ids throws there.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true)
        leftIcoView = findViewById<ImageView>(R.id.ivTitleBack)!!
        titleView = findViewById<TextView>(R.id.tvTitle)!!
        rightTextView = findViewById<TextView>(R.id.tvTitleRight)!!
        rightIcoView = findViewById<ImageView>(R.id.ivTitleRight)!!
        leftIcoView.setOnClickListener { (context as? Activity)?.finish() }
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        a.getDrawable(R.styleable.TitleBar_rightIco)?.let {
            rightIcoView.setImageDrawable(it)
            rightIcoView.visibility = View.VISIBLE
        }
        // The drawable is read before recycling, because the typed array must not be used once
        // recycled.
        a.recycle()
    }

    fun setTitleText(text: String) {
        titleView.text = text
    }

    /**
     * This replaces the finishing click, so the back icon no longer closes the activity on its
     * own.
     */
    fun setDefaultLeftIcoListener(listener: (View) -> Unit) {
        leftIcoView.setOnClickListener(listener)
    }
}
