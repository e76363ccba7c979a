/*
 * Shows lives in a two-column grid with a full-width row at the end. Paging is done by the page
 * layout, whose refresh calls loadLiveList. The label and the area come from the arguments, but an
 * area set in code takes precedence. The parent changes the filter through refreshFromParent,
 * which stores it and, when the view exists, restarts the list from the first page.
 */
package com.example.obs.player.ui.fragment.live

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.R
import com.example.obs.player.adapter.FixedItemLayout
import com.example.obs.player.databinding.FragmentLiveListBinding
import com.example.obs.player.model.LiveQuickCondition
import com.example.obs.player.model.LivesModel

/** The paged list of lives (argument "labelId", and "areaCode" for a region's list), filtered by [quickCondition]. */
class LiveListFragment : Fragment(R.layout.fragment_live_list) {
    lateinit var binding: FragmentLiveListBinding
        private set
    var quickCondition: LiveQuickCondition? = null
    /**
     * Read from the arguments on each access, under the property's own name "labelId"; only a
     * String value counts, anything else gives null.
     */
    val labelId: String? get() = StringArgumentReader(null, null)(this, ::labelId) as String?
    var areaCode: String? = null
        get() = field ?: StringArgumentReader(null, null)(this, ::areaCode) as String?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentLiveListBinding.bind(view)
        binding.rv.layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Rows before modelCount are lives and take one of the two columns; any row after
                // them, such as the end text, spans both columns.
                override fun getSpanSize(position: Int) = if (position < binding.rv.bindingAdapter.modelCount) 1 else 2
            }
        }
        binding.rv.setup {
            addType<LivesModel.Record>(FixedItemLayout(R.layout.item_home_hot_live_list))
            addType<String>(FixedItemLayout(R.layout.item_live_list_no_more))
            onBind(LiveListItemBinder(this@LiveListFragment))
            onClick(R.id.item, block = LiveListItemClick(this@LiveListFragment))
        }
        binding.page.onRefresh { viewLifecycleOwner.scopeNetLife { loadLiveList(this@onRefresh) }.catch { showError() } }
        binding.page.showLoading()
    }

    /** Shows the lives of [condition] (the parent's choice) from the first page. */
    fun refreshFromParent(condition: LiveQuickCondition?) {
        quickCondition = condition
        // Without a view the condition is only stored and no refresh runs.
        if (view == null) return
        // Load-more is enabled again before the refresh, so the new list can page even after an
        // earlier one had stopped it.
        binding.page.setEnableLoadMore(true)
        binding.rv.scrollToPosition(0)
        binding.page.refresh()
    }
}
