/*
 * A view click handler that points the fragment's web view at the activity URL from the current
 * server status and then dismisses the popup.
 */
package com.example.obs.player.ui.fragment.main

import android.view.View
import android.widget.PopupWindow
import com.example.obs.player.constant.AppConfig

internal class LoadActivityUrlAction(
    private val fragment: ActivitiesFragment,
    private val window: PopupWindow,
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.binding.webView.loadUrl(AppConfig.serverStatus.activityUrl)
        window.dismiss()
    }
}
