/*
 * A view click handler that reloads the fragment's current web page and then dismisses the popup.
 */
package com.example.obs.player.ui.fragment.main

import android.view.View
import android.widget.PopupWindow

internal class ReloadWebViewAction(
    private val fragment: ActivitiesFragment,
    private val window: PopupWindow,
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.binding.webView.reload()
        window.dismiss()
    }
}
