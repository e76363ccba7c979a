/*
 * Handles a tap on a home shortcut tile by its PageFunctionModel type code, either switching a
 * MainActivity tab or running one of the Shortcut actions. For codes 1, 2, 5, 6 and 7, a new
 * action object is built on each click and passed as a block to showLoginTips; codes 3 and 4
 * switch tabs directly.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.BindingAdapter
import com.example.obs.player.constant.showLoginTips
import com.example.obs.player.model.PageFunctionModel
import com.example.obs.player.ui.activity.main.MainActivity

class ShortcutItemClick(private val fragment: NewHomeFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        // A code outside 1 to 7 matches no branch, so that click does nothing.
        when (holder.getModel<PageFunctionModel>().type) {
            1 ->
                showLoginTips {
                    ShortcutRecharge(fragment).invoke()
                }
            2 ->
                showLoginTips {
                    ShortcutWithdraw(fragment).invoke()
                }
            // If the host activity is null or not a MainActivity, the as? cast gives null and no
            // tab changes.
            3 ->
                (fragment.activity as? MainActivity)?.setCurrentItem(MainActivity.INDEX_GAME)
            4 ->
                (fragment.activity as? MainActivity)?.setCurrentItem(MainActivity.INDEX_ACTIVITIES)
            5 ->
                showLoginTips {
                    ShortcutPromotion(fragment).invoke()
                }
            6 ->
                showLoginTips {
                    ShortcutExchangeRecord(fragment).invoke()
                }
            7 ->
                showLoginTips {
                    ShortcutGameReport(fragment).invoke()
                }
        }
    }
}
