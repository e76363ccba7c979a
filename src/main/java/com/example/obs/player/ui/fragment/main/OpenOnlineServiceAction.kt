/*
 * A view click handler that opens online service through the fragment's host activity and then
 * dismisses the popup; requireActivity throws if the fragment is detached.
 */
package com.example.obs.player.ui.fragment.main

import android.view.View
import android.widget.PopupWindow
import com.example.obs.player.model.openOnlineService

internal class OpenOnlineServiceAction(
    private val fragment: ActivitiesFragment,
    private val window: PopupWindow,
) : (View) -> Unit {
    override fun invoke(it: View) {
        openOnlineService(fragment.requireActivity())
        window.dismiss()
    }
}
