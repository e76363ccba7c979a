/*
 * Handles a tap on a withdrawal channel row by asking the server whether identity verification
 * blocks withdrawal, and then opening the matching withdrawal screen. The click reads the row's
 * channel model, and a network request in the activity's scope fetches the auth check. The
 * returned real name is stored in the user config, and the result then picks either a tip dialog
 * or one of two withdraw activities.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.drake.brv.BindingAdapter
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.newTask
import com.drake.serialize.intent.putArgs
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.IdentityCheckModel
import com.example.obs.player.model.WithdrawalListModel
import com.example.obs.player.model.gson
import com.example.obs.player.ui.dialog.base.tipDialog
import com.example.obs.player.utils.LogHelper

/**
 * Implements the two-argument function type so it can be handed to the adapter directly as a click
 * callback.
 */
class ChannelClickListener(
    private val activity: WithdrawalListActivity,
    private val setup: BindingAdapter
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        // The row is read at click time: by the time the request returns the holder may show
        // another row, or none.
        val channel = setup.getModel<WithdrawalListModel.WithdrawChannel>(holder.layoutPosition)
        // Ties the request to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed.
        activity.scopeNetLife {
            val model = Post<IdentityCheckModel>("/person/memberAuthLog/check") {
            }.await()

            UserConfig.userData.realName = model.realName

            LogHelper.d("日志", "identityCheck identityCheck: ${gson.toJson(model)}")

            when {
                // Withdrawal is blocked when auth is required and the status is anything but 1,
                // null included; for example, requiredAuth true with status 0 shows the tip
                // dialog.
                model.requiredAuth && (model.status == null || model.status != 1) -> activity.tipDialog {
                }

                else -> {

                    // A withdrawType of 0 opens WithdrawActivity, and any other value opens
                    // DCWithdrawActivity, with the same three arguments.
                    if (channel.withdrawType == 0) {
                        val context: Context = activity
                        val pairs = arrayOf(
                            "configuration" to channel,
                            "currencyCode" to activity.currencyCode,
                            "currencySymbol" to activity.currencyBean.currencySymbol
                        )
                        val intent = Intent(activity, WithdrawActivity::class.java)
                        if (pairs.isNotEmpty()) {
                            intent.putArgs(*pairs)
                        }
                        // The context is always the activity here, so no new-task flag is added.
                        if (context !is Activity) intent.newTask()
                        context.startActivity(intent)
                    } else {
                        val context: Context = activity
                        val pairs = arrayOf(
                            "configuration" to channel,
                            "currencyCode" to activity.currencyCode,
                            "currencySymbol" to activity.currencyBean.currencySymbol
                        )
                        val intent = Intent(activity, DCWithdrawActivity::class.java)
                        if (pairs.isNotEmpty()) {
                            intent.putArgs(*pairs)
                        }
                        if (context !is Activity) intent.newTask()
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
}
