/*
 * Binds rows of the home list by layout id. Shortcut and notice rows are handed to the fragment.
 * Notify and hot-game rows fill their nested RecyclerView from the row's model.
 */
package com.example.obs.player.ui.fragment.main

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.example.obs.player.R
import com.example.obs.player.model.HomeHotGameModelList
import com.example.obs.player.model.HomeNewsModel

class HomeItemBind(private val fragment: NewHomeFragment) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(vh: BindingAdapter.BindingViewHolder) {
        // Layouts not listed here fall through and get no bind work.
        when (vh.itemViewType) {

            R.layout.item_home_shortcut -> {
                fragment.initShortcut(vh)
            }
            R.layout.item_home_notify -> {
                // The notify layout must contain rvNotify, because !! throws if findViewById
                // returns null.
                val rvNotify: RecyclerView = vh.itemView.findViewById<RecyclerView>(R.id.rvNotify)!!
                // getModel expects this row's model to be a HomeNewsModel.
                rvNotify.models = vh.getModel<HomeNewsModel>().latestNewsList
            }

            R.layout.item_home_hot_game -> {
                val rvHotGame: RecyclerView = vh.itemView.findViewById<RecyclerView>(R.id.rvHotGame)!!
                // Replacing models rebinds the nested list on every bind.
                rvHotGame.models = vh.getModel<HomeHotGameModelList>().list
            }

            R.layout.item_home_hot_notice -> {
                fragment.initNotices(vh)
            }
        }
    }

}
