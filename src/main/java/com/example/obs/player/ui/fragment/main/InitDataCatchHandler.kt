/*
 * Handles a failed home data load: if the list is empty it fills it with a default header and
 * shortcut list, and otherwise it leaves the shown data untouched.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.models
import com.drake.net.scope.AndroidScope
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.HomeHeaderModel

class InitDataCatchHandler(
    private val fragment: NewHomeFragment,
    private val layout: PageRefreshLayout
) : (AndroidScope, Throwable) -> Unit {

    override fun invoke(scope: AndroidScope, throwable: Throwable) {

        // Checked first so that a failure after an earlier successful load keeps the existing list
        // instead of replacing it.
        val data = fragment.binding.rv.models

        // On failure with nothing shown yet, fall back to the default header and shortcuts
        if (data.isNullOrEmpty()) {
            fragment.binding.rv.models = ArrayList<Any>().apply {

                add(
                    HomeHeaderModel(
                        UserConfig.isLogin(),
                        fragment.amountShow
                    )
                )

                add(fragment.defaultHomeShortcutList)

            }
            layout.showContent(false)
        }

    }

}
