/*
 * Shows a bottom-sheet filter where the user picks at most one live-room condition from groups
 * passed in as a serialized LiveConditionData, and reports the pick through the Fragment Result
 * API. newInstance packs the data, the current selection and a screen Y into arguments. initView
 * reads them and builds one section per non-empty group, with one tappable view per condition,
 * each recorded in optionViews. Taps only change draftCondition and re-mark the views; nothing is
 * sent until Reset (no condition) or Apply (the draft), and both then dismiss. onStart sizes the
 * sheet so it begins at the requested Y.
 */
package com.example.obs.player.ui.dialog.live

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResult
import com.drake.engine.base.BaseBindingDialog
import com.drake.engine.utils.dp
import com.example.obs.player.R
import com.example.obs.player.databinding.DialogLiveFilterBinding
import com.example.obs.player.databinding.ItemLiveFilterSectionBinding
import com.example.obs.player.databinding.ItemLiveQuickCategoryBinding
import com.example.obs.player.model.LiveConditionData
import com.example.obs.player.model.LiveConditionType
import com.example.obs.player.model.LiveQuickCondition
import com.example.obs.player.model.sameCondition
import com.example.obs.player.utils.GlideUtils
import com.example.obs.player.utils.Region
import com.example.obs.player.utils.languageString
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LiveFilterDialog : BaseBindingDialog<DialogLiveFilterBinding>() {

    /**
     * Set in initView before showSections runs; when the argument is missing the dialog dismisses
     * early, so nothing reads this field.
     */
    private lateinit var conditionData: LiveConditionData
    /**
     * Pending selection, seeded from the caller's current condition; null means no condition, and
     * it leaves the dialog only through Apply.
     */
    private var draftCondition: LiveQuickCondition? = null
    /**
     * Every option view that createOptionView builds goes in here, so updateSelectedViews can
     * reach all of them; keys that compare equal keep only the later view.
     */
    private val optionViews = mutableMapOf<LiveQuickCondition, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here because DialogFragment applies it when the dialog is created,
        // which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.TransBottomSheetDialogStyle)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_live_filter, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // A full-screen window makes the sheet's parent span the screen, so the offset below
            // can be measured against absolute screen coordinates.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.45f)
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { sheet ->
            sheet.background = ColorDrawable(Color.TRANSPARENT)
            val parent = sheet.parent as? View ?: return@let
            // Once laid out, place the sheet so that it starts at the requested screen Y
            parent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the adjustment runs on the first layout only; resizing the
                    // sheet below starts another layout pass.
                    view.removeOnLayoutChangeListener(this)
                    val parentLocation = IntArray(2)
                    view.getLocationOnScreen(parentLocation)
                    val topScreenY = arguments?.getInt(ARG_TOP_SCREEN_Y, 0) ?: 0
                    // Example: topScreenY 600 with the parent's top at 100 gives an offset of 500,
                    // and a parent 1800 tall leaves 1300 for content. A Y above the parent clamps
                    // to 0 and one past its bottom clamps to its height. A missing argument reads
                    // as 0, so the sheet fills the parent.
                    val topOffset = (topScreenY - parentLocation[1]).coerceIn(0, view.height)
                    val contentHeight = view.height - topOffset
                    // BottomSheetBehavior honours expandedOffset only when fit-to-contents is off.
                    behavior.isFitToContents = false
                    behavior.expandedOffset = topOffset
                    sheet.layoutParams = sheet.layoutParams.apply { height = contentHeight }
                    // behavior.maxHeight = contentHeight: no such member in material 1.4.0, the version served here;
                    // the sheet's height above caps it.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            })
            // Forces a layout pass so the listener fires even if the parent was already laid out.
            parent.requestLayout()
        }
    }

    override fun initData() {}

    override fun initView() {
        val data = readArgument<LiveConditionData>(ARG_CONDITION_DATA)
        if (data == null) {
            // The state-loss variant avoids an exception if this runs after state was saved.
            dismissAllowingStateLoss()
            return
        }
        conditionData = data
        draftCondition = readArgument(ARG_SELECTED_CONDITION)
        setBackgroundTransparent()
        // With dragging and hiding off, the sheet closes only through the close button, Reset,
        // Apply, an outside touch or back.
        behavior.isDraggable = false
        behavior.isHideable = false

        binding.tvTitle.text = languageString("live.filter.title")
        binding.tvReset.text = languageString("common.reset")
        binding.tvApply.text = languageString("live.filter.confirm")
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvReset.setOnClickListener { resetFilter() }
        binding.tvApply.setOnClickListener { applyFilter() }

        applyBottomSafeArea()
        showSections()
    }

    private fun applyBottomSafeArea() {
        // The base padding is captured once, so each insets dispatch adds the navigation bar
        // height to the original value and does not stack it.
        val bottomPadding = binding.footer.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.footer) { view, insets ->
            val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            view.updatePadding(bottom = bottomPadding + navBottom)
            insets
        }
    }

    /**
     * Sections follow the order of filterGroups, and groups with no options are skipped. The final
     * updateSelectedViews marks the condition passed in by the caller.
     */
    private fun showSections() {
        conditionData.filterGroups().forEach { (type, options) ->
            if (options.isEmpty()) return@forEach
            val section = ItemLiveFilterSectionBinding.inflate(layoutInflater, binding.llSections, false)
            section.tvSectionTitle.text = languageString(titleKey(type))
            section.ivSectionIcon.setImageResource(iconRes(type))
            section.ivSectionIcon.contentDescription = section.tvSectionTitle.text
            options.forEach { condition ->
                section.flexOptions.addView(createOptionView(condition))
            }
            binding.llSections.addView(section.root)
        }
        updateSelectedViews()
    }

    private fun createOptionView(condition: LiveQuickCondition): View {
        val optionBinding = ItemLiveQuickCategoryBinding.inflate(layoutInflater)
        val isCountry = condition.type == LiveConditionType.COUNTRY
        // Only a COUNTRY condition whose Region lookup gives a non-empty value shows an image
        // loaded through GlideUtils; every other option shows its name as text.
        val countryCode = condition.takeIf { isCountry }
            ?.let { Region.get(it.code).squareFlagsOrEmpty }
            .orEmpty()
        val showFlag = isCountry && countryCode.isNotEmpty()
        optionBinding.ivQuickIcon.isVisible = showFlag
        optionBinding.tvQuickName.isVisible = !showFlag
        optionBinding.tvQuickName.text = condition.name
        // Example: a 1080px screen at density 3 gives 1080 - 96 = 984px, minus the item's
        // horizontal padding, so a long name cannot exceed the row.
        optionBinding.tvQuickName.maxWidth = resources.displayMetrics.widthPixels -
            dp(32) -
            optionBinding.root.paddingLeft -
            optionBinding.root.paddingRight
        optionBinding.ivQuickIcon.updateLayoutParams<LinearLayout.LayoutParams> {
            width = if (isCountry) dp(25) else dp(16)
            height = dp(16)
            marginEnd = if (isCountry) 0 else dp(6)
        }
        if (showFlag) {
            optionBinding.root.setPadding(dp(10), 0, dp(10), 0)
            optionBinding.ivQuickIcon.contentDescription = condition.name
            GlideUtils.load(countryCode, optionBinding.ivQuickIcon)
        }
        optionBinding.root.setOnClickListener { selectDraft(condition) }
        // FlexboxLayout params because the view goes into flexOptions: a fixed height of 34dp with
        // 8dp gaps to the right and below.
        optionBinding.root.layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            dp(34)
        ).apply {
            marginEnd = dp(8)
            bottomMargin = dp(8)
        }
        optionViews[condition] = optionBinding.root
        return optionBinding.root
    }

    private fun selectDraft(condition: LiveQuickCondition) {
        // Tapping the selected option clears it and tapping any other option replaces it, so at
        // most one option is selected.
        draftCondition = if (sameCondition(draftCondition, condition)) null else condition
        updateSelectedViews()
    }

    private fun updateSelectedViews() {
        optionViews.forEach { (condition, view) ->
            view.isSelected = sameCondition(draftCondition, condition)
        }
    }

    private fun resetFilter() {
        // Sends no condition whatever the draft holds.
        sendResult(null)
        dismiss()
    }

    private fun applyFilter() {
        sendResult(draftCondition)
        dismiss()
    }

    private fun sendResult(condition: LiveQuickCondition?) {
        // Both keys are always written; the boolean lets the receiver tell a cleared filter apart
        // without checking the condition for null.
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_HAS_CONDITION to (condition != null), RESULT_CONDITION to condition))
    }

    /**
     * Expression-bodied when over the enum with no else branch, so a new LiveConditionType fails
     * to compile until it gets an icon here and a title key below.
     */
    private fun iconRes(type: LiveConditionType) = when (type) {
        LiveConditionType.GENDER -> R.drawable.ic_live_filter_gender
        LiveConditionType.AGE -> R.drawable.ic_live_filter_age
        LiveConditionType.BMI -> R.drawable.ic_live_filter_body
        LiveConditionType.INTERACT -> R.drawable.ic_live_filter_interactive
        LiveConditionType.LABEL -> R.drawable.ic_live_filter_label
        LiveConditionType.COUNTRY -> R.drawable.ic_live_filter_country
        LiveConditionType.LANGUAGE -> R.drawable.ic_live_filter_language
        LiveConditionType.GAME -> R.drawable.ic_live_filter_game
    }

    private fun titleKey(type: LiveConditionType) = when (type) {
        LiveConditionType.GENDER -> "live.filter.gender"
        LiveConditionType.AGE -> "live.filter.age"
        LiveConditionType.BMI -> "live.filter.body"
        LiveConditionType.INTERACT -> "record.deal.enum.hudong"
        LiveConditionType.LABEL -> "live.filter.label"
        LiveConditionType.COUNTRY -> "Ip.limit.country"
        LiveConditionType.LANGUAGE -> "common.language"
        LiveConditionType.GAME -> "common.game"
    }

    /**
     * Returns null when there are no arguments or the key is absent. Because T is reified, the
     * cast is checked and a stored value of another type throws ClassCastException.
     */
    private inline fun <reified T> readArgument(key: String): T? =
        arguments?.let { args ->
            @Suppress("DEPRECATION")
            args.getSerializable(key) as T?
        }

    companion object {
        /**
         * The key that listeners register with to receive this dialog's result.
         */
        const val REQUEST_KEY = "live_filter_result"
        const val RESULT_HAS_CONDITION = "has_condition"
        const val RESULT_CONDITION = "condition"

        private const val ARG_CONDITION_DATA = "condition_data"
        private const val ARG_SELECTED_CONDITION = "selected_condition"
        private const val ARG_TOP_SCREEN_Y = "top_screen_y"

        /**
         * topScreenY is an absolute screen Y for the sheet's top edge; selectedCondition may be
         * null when no filter is active.
         */
        fun newInstance(
            conditionData: LiveConditionData,
            selectedCondition: LiveQuickCondition?,
            topScreenY: Int,
        ): LiveFilterDialog = LiveFilterDialog().apply {
            arguments = bundleOf(
                ARG_CONDITION_DATA to conditionData,
                ARG_SELECTED_CONDITION to selectedCondition,
                ARG_TOP_SCREEN_Y to topScreenY
            )
        }
    }
}
