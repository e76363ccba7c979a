package com.example.obs.player.base

import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.example.obs.player.R

/** A [BasicActivity] under a title bar: back on the left, the activity's title, and [actionRight] for its own action. */
abstract class BasicToolbarActivity<B : ViewDataBinding>(layoutId: Int) : BasicActivity<B>(layoutId) {
    lateinit var actionTitle: TextView
    lateinit var actionRight: TextView

    /** The bar goes first in the content, the layout below it (the layout stays the content's last view). */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        val content = findViewById<ViewGroup>(android.R.id.content)!!
        val bar = layoutInflater.inflate(R.layout.layout_toolbar, content, false)
        content.addView(bar, 0)
        (content.getChildAt(1).layoutParams as ViewGroup.MarginLayoutParams).topMargin = bar.layoutParams.height
        bar.findViewById<TextView>(R.id.actionLeft)!!.setOnClickListener { finish() }
        actionTitle = bar.findViewById(R.id.actionTitle)!!
        actionRight = bar.findViewById(R.id.actionRight)!!
        actionTitle.text = title
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        if (::actionTitle.isInitialized) actionTitle.text = title
    }
}
