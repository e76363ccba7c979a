// Stand-in for Engine's fragment pager adapter (com.drake.engine.adapter): a ViewPager adapter over a
// fixed list of fragments.
package com.drake.engine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter

fun FragmentActivity.adpater(fragments: List<Fragment>): FragmentPagerAdapter =
    object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = fragments.size

        override fun getItem(position: Int) = fragments[position]
    }
