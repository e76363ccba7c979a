// Stand-in for drake StateLayout (com.drake.statelayout, not served): a FrameLayout that shows its
// content or, in its place, the loading / empty / error layout set for it.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

open class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @LayoutRes var loadingLayout = View.NO_ID
    @LayoutRes var emptyLayout = View.NO_ID
    @LayoutRes var errorLayout = View.NO_ID
    /** True once the content has been shown. */
    var loaded = false
        private set
    private val stateViews = mutableMapOf<Int, View>()
    private var refresh: (StateLayout.(tag: Any?) -> Unit)? = null

    /** What showLoading runs (a load that then calls showContent / showEmpty / showError). */
    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        refresh = block
        return this
    }

    fun showLoading(tag: Any? = null, silent: Boolean = false, refresh: Boolean = true) {
        if (!silent) show(loadingLayout)
        if (refresh) this.refresh?.invoke(this, tag)
    }

    fun showEmpty(tag: Any? = null) = show(emptyLayout)

    fun showError(tag: Any? = null) = show(errorLayout)

    fun showContent(tag: Any? = null) {
        loaded = true
        show(View.NO_ID, content = true)
    }

    /** A state with no layout leaves the views as they are. */
    private fun show(@LayoutRes layout: Int, content: Boolean = false) {
        if (!content && layout == View.NO_ID) return
        val target = if (content) null else stateViews.getOrPut(layout) {
            LayoutInflater.from(context).inflate(layout, this, false).also { addView(it) }
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val visible = if (content) child !in stateViews.values else child === target
            child.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
