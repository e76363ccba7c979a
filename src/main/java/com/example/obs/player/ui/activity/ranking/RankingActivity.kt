/*
 * Builds the leaderboard screen: a ViewPager of RankingFragment pages linked to a MagicIndicator
 * tab strip, plus a toolbar whose right icon opens an explanation dialog. Types 0 to 2 are always
 * shown, and type 3 is added only when BuildConfig.openGame is set. Titles and fragments are
 * appended in the same order, so tab index and page index match.
 */
package com.example.obs.player.ui.activity.ranking

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.drake.engine.adapter.adpater
import com.drake.engine.utils.dp
import com.drake.serialize.intent.withArguments
import com.example.obs.player.BuildConfig
import com.example.obs.player.R
import com.example.obs.player.adapter.RankingNavigatorAdapter
import com.example.obs.player.base.BasicActivity
import com.example.obs.player.databinding.ActivityRankingBinding
import com.example.obs.player.model.setDebounceListener
import com.example.obs.player.ui.fragment.ranking.RankingFragment
import com.example.obs.player.ui.widget.dialog.DescDialog
import com.example.obs.player.utils.languageString
import com.drake.statusbar.immersive
import com.drake.statusbar.statusPadding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import android.graphics.drawable.ColorDrawable

class RankingActivity : BasicActivity<ActivityRankingBinding>(R.layout.activity_ranking) {
    /**
     * The list is mutable because initView may append a fourth title. Its order must match the
     * fragments list, since the navigator adapter reads titles by page position.
     */
    private val titles = mutableListOf(
        languageString("rank.star.list"),
        languageString("rank.contributions.list"),
        languageString("rank.rich.list")
    )

    /**
     * setCancelable(false) stops back-press and outside-touch dismissal. The hint text depends on
     * openGame, matching whether the gambler tab exists.
     */
    private fun showExplainDialog() {
        DescDialog().apply {
            setCancelable(false)
            setTitle(languageString("common.explanation"))
            setContent(
                if (BuildConfig.openGame) languageString("rank.leaderboard.hint")
                else languageString("rank.leaderboard.no.lottery.hint")
            )
        }.show(supportFragmentManager, "")
    }

    override fun initData() {

    }

    override fun shouldApplyTopInset(): Boolean {
        return false
    }

    override fun initView() {
        immersive()
        binding.toolbar.statusPadding()

        // A 1000 ms debounce keeps rapid taps from stacking several dialogs.
        binding.toolbar.rightIcoView.setDebounceListener(1000L) {
            showExplainDialog()
        }
        binding.toolbar.setDefaultLeftIcoListener { finish() }
        val fragments = mutableListOf<Fragment>(
            RankingFragment().withArguments("type" to 0),
            RankingFragment().withArguments("type" to 1),
            RankingFragment().withArguments("type" to 2)
        )
        // Title and fragment are added together, so both lists hold 3 entries normally and 4 with
        // openGame.
        if (BuildConfig.openGame) {
            titles.add(languageString("rank.gambler.list"))
            fragments.add(RankingFragment().withArguments("type" to 3))
        }

        binding.viewPager.offscreenPageLimit = 1
        // This overrides the previous line. With the limit equal to the page count (3 or 4), every
        // page stays loaded.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = adpater(fragments)
        val commonNavigator = CommonNavigator(this).apply {
            adapter = RankingNavigatorAdapter(binding.viewPager, titles)
            isSmoothScroll = false
            // With adjust mode off, tabs keep their own widths and the strip can scroll instead of
            // dividing the width evenly.
            isAdjustMode = false
        }
        binding.magicIndicator.navigator = commonNavigator
        commonNavigator.titleContainer.apply {
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            // Without a color set, this drawable only reserves space. SHOW_DIVIDER_MIDDLE uses its
            // intrinsic width, giving a 14 dp gap between tabs.
            dividerDrawable = object : ColorDrawable() {
                override fun getIntrinsicWidth(): Int {
                    return dp(14)
                }
            }
        }
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        // Selecting 1 and then 0 makes the indicator register a change to tab 0, so the first tab
        // starts highlighted.
        binding.magicIndicator.onPageSelected(1)
        binding.magicIndicator.onPageSelected(0)

    }
}
