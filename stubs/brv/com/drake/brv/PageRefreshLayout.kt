// Stand-in for BRV's PageRefreshLayout (com.drake.brv, not served; the SmartRefreshLayout it extends is
// served only for the old support library): a FrameLayout with a page index, its content wrapped in a
// StateLayout, addData that fills the list page by page, and load-more when the list reaches its end.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.statelayout.StateLayout

open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The page to load next; back to [startIndex] on refresh. */
    var index = startIndex
    var stateLayout: StateLayout? = null
        private set
    var rv: RecyclerView? = null
    val loaded get() = stateLayout?.loaded ?: false
    private var emptyLayout = View.NO_ID
    private var refresh: (PageRefreshLayout.() -> Unit)? = null
    private var loadMore: (PageRefreshLayout.() -> Unit)? = null
    private var enableLoadMore = true
    /** Whether a next page may load. */
    var hasMore = true
        private set
    private var loading = false

    companion object {
        var startIndex = 1
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val content = getChildAt(0) ?: return
        removeView(content)
        stateLayout = StateLayout(context).apply {
            emptyLayout = this@PageRefreshLayout.emptyLayout
            addView(content, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        addView(stateLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        rv = findRecyclerView(content)?.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
                }
            })
        }
    }

    private fun findRecyclerView(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecyclerView(view.getChildAt(it)) }
        else -> null
    }

    fun setEmptyLayout(@LayoutRes layout: Int) {
        emptyLayout = layout
        stateLayout?.emptyLayout = layout
    }

    fun setEnableLoadMore(enabled: Boolean) { enableLoadMore = enabled }

    /** Loads a page: from the first on refresh; onLoadMore's block, or else this one, for the next. */
    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        refresh = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        loadMore = block
        return this
    }

    /** Reloads from the first page. */
    fun refresh() {
        index = startIndex
        loading = true
        refresh?.invoke(this)
    }

    /** Loads the next page, unless one is loading or there is none. */
    fun loadMore() {
        if (loading || !hasMore || !enableLoadMore || !loaded) return
        loading = true
        (loadMore ?: refresh)?.invoke(this)
    }

    fun showLoading(tag: Any? = null) {
        stateLayout?.showLoading(tag, refresh = false)
        refresh()
    }

    /**
     * Puts a loaded page in the list: the first page replaces it (or shows the empty layout when
     * [isEmpty]), later pages are appended; [hasMore] decides whether another page may load.
     */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: BindingAdapter.() -> Boolean = { true }
    ) {
        val target = adapter ?: rv?.bindingAdapter ?: throw NullPointerException("PageRefreshLayout has no RecyclerView")
        if (index == startIndex) {
            target.models = data
            if (isEmpty()) {
                showEmpty()
                return
            }
        } else {
            target.addModels(data)
        }
        index++
        showContent(target.hasMore())
    }

    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        stateLayout?.showContent(tag)
        finish(true, hasMore)
    }

    fun showEmpty(tag: Any? = null) {
        stateLayout?.showEmpty(tag)
        finish(true, false)
    }

    fun showError(tag: Any? = null) {
        stateLayout?.showError(tag)
        finish(false)
    }

    /** Ends a running refresh or load-more; [hasMore] false stops loading further pages. */
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        loading = false
        this.hasMore = hasMore
    }
}
