/*
 * A default vertical LinearLayoutManager whose layout pass catches any Exception and prints its
 * stack trace, so the pass ends without crashing.
 */
package com.example.obs.player.component.player.live

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SafeLayoutManager(activity: FragmentActivity) : LinearLayoutManager(activity) {
    // Layout errors are logged instead of crashing the list.
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
