/*
 * Reports that more live pages exist while the fragment's gathered lives are fewer than the
 * response total; for example, 100 of 120 gives true.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.BindingAdapter
import com.example.obs.player.model.LivesModel

class HasMoreLivesPredicate(private val fragment: NewHomeFragment, private val model: LivesModel) :
    (BindingAdapter) -> Boolean {

    override fun invoke(addData: BindingAdapter): Boolean {
        return fragment.totalLives.size < model.total
    }

}
