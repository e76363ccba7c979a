package com.example.obs.player.component.player.live

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Vertical, reverse-layout list that never scrolls on its own.
class NonScrollingLayoutManager(activity: FragmentActivity) : LinearLayoutManager(activity, RecyclerView.VERTICAL, true) {
    /**
     * Returning false stops both touch drags and scrollBy calls from moving the list.
     */
    override fun canScrollVertically(): Boolean = false
}
