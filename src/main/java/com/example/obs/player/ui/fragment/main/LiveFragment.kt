package com.example.obs.player.ui.fragment.main

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.R
import com.example.obs.player.databinding.FragmentLiveBinding
import com.example.obs.player.databinding.ItemLiveQuickCategoryBinding
import com.example.obs.player.model.LiveConditionData
import com.example.obs.player.model.LiveQuickCondition
import com.example.obs.player.model.sameCondition
import com.example.obs.player.ui.dialog.live.LiveFilterDialog

/** The live tab: rows of quick conditions, the filter dialog, and the live list filtered by the chosen condition. */
class LiveFragment : Fragment(R.layout.fragment_live), View.OnClickListener {
    lateinit var binding: FragmentLiveBinding
        private set
    var conditionData: LiveConditionData? = null
    var selectedQuickCondition: LiveQuickCondition? = null
    /** Whether the selection was taken in the filter dialog; quickCategory then shows it. */
    var selectedFromFilterDialog = false
    val liveListFragment by lazy(LiveListFragmentFactory)
    private var resumedBefore = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentLiveBinding.bind(view)
        binding.v = this
        binding.vpLive.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 1

            override fun getItem(position: Int): Fragment = liveListFragment
        }
        binding.page.onRefresh { scopeNetLife { loadConditionData(true) }.finally { finish() } }
        childFragmentManager.setFragmentResultListener(LiveFilterDialog.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            selectedFromFilterDialog = result.getBoolean(LiveFilterDialog.RESULT_HAS_CONDITION)
            updateLiveListCondition(result.getSerializable(LiveFilterDialog.RESULT_CONDITION) as LiveQuickCondition?)
        }
    }

    override fun onResume() {
        super.onResume()
        // The list loads itself when first shown; back on the tab, conditions and list load again.
        val refreshLiveList = resumedBefore
        resumedBefore = true
        scopeNetLife { loadConditionData(refreshLiveList) }
    }

    override fun onClick(v: View) {
        // ivSearch, ivNotice and ivLiveLeaderboard open screens that are not in the program.
        if (v.id == R.id.quickNext) {
            val data = conditionData ?: return
            val location = IntArray(2)
            binding.viewLine.getLocationOnScreen(location)
            LiveFilterDialog.newInstance(data, selectedQuickCondition, location[1]).show(childFragmentManager, "LiveFilterDialog")
        }
    }

    fun updateLiveListCondition(condition: LiveQuickCondition?) {
        selectedQuickCondition = condition
        conditionData?.let { showQuickConditions(it.quickConditions()) }
        liveListFragment.refreshFromParent(condition)
    }

    /** The quick conditions in two rows, the selected one marked; a tap selects a condition, or clears it when selected. */
    fun showQuickConditions(conditions: List<LiveQuickCondition>) {
        val firstRow = (conditions.size + 1) / 2
        binding.llQuickRow1.removeAllViews()
        binding.llQuickRow2.removeAllViews()
        conditions.forEachIndexed { i, condition ->
            val chip = ItemLiveQuickCategoryBinding.inflate(layoutInflater, if (i < firstRow) binding.llQuickRow1 else binding.llQuickRow2, true)
            chip.ivQuickIcon.isVisible = false
            chip.tvQuickName.text = condition.name
            chip.root.isSelected = sameCondition(condition, selectedQuickCondition)
            chip.root.setOnClickListener {
                selectedFromFilterDialog = false
                updateLiveListCondition(condition.takeUnless { chip.root.isSelected })
            }
        }
        binding.quickRow2.isVisible = binding.llQuickRow2.childCount > 0
        val fromDialog = selectedQuickCondition?.takeIf { selectedFromFilterDialog }
        binding.quickCategory.root.isVisible = fromDialog != null
        binding.quickCategory.root.isSelected = true
        binding.quickCategory.ivQuickIcon.isVisible = false
        binding.quickCategory.tvQuickName.text = fromDialog?.name
    }
}
