/*
 * Feeds the magic indicator's common navigator: getCount gives the number of tabs and getTitleView
 * makes each tab's title, whose click turns the pager. No indicator line is drawn under the
 * titles.
 */
package com.example.obs.player.adapter

import android.content.Context
import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** The ranking tabs' titles; a tap on one turns [viewPager] to its page. */
class RankingNavigatorAdapter(private val viewPager: ViewPager, private val titles: MutableList<String>) :
    CommonNavigatorAdapter() {
    override fun getCount() = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView = SimplePagerTitleView(context).apply {
        text = titles[index]
        textSize = 16f
        // Unselected titles are grey and the selected one pink; the title view switches between
        // the two colours as the selected page changes.
        normalColor = Color.parseColor("#FF757575")
        selectedColor = Color.parseColor("#FFE91E63")
        setOnClickListener { viewPager.currentItem = index }
    }

    /**
     * Returning null leaves the navigator without an indicator under the titles.
     */
    override fun getIndicator(context: Context): IPagerIndicator? = null
}
