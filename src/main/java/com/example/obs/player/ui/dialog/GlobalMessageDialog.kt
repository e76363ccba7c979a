/*
 * Shows a pushed message in a dialog and collects its reward over the network. collectReward posts
 * the award id, then branches on the response. On success it stores the result in the bean and
 * opens GlobalMessageDialog with the bean serialized to JSON. On a refused collect, a required
 * binding or a closed event it shows a tip dialog instead. onViewCreated parses that JSON back to
 * fill the title, content and reward list, and its jump button sends a tag and then jumps to the
 * live room.
 */
package com.example.obs.player.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.channel.sendTag
import com.drake.engine.base.AppManager
import com.drake.net.Post
import com.drake.net.exception.ResponseException
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNet
import com.drake.serialize.intent.withArguments
import com.example.obs.player.R
import com.example.obs.player.model.CollectRewardModel
import com.example.obs.player.model.ErrorConstants
import com.example.obs.player.model.SocketBannerBean
import com.example.obs.player.model.gson
import com.example.obs.player.model.jumpToLiveRoom
import com.example.obs.player.model.onResponseException
import com.example.obs.player.model.showToast
import com.example.obs.player.ui.dialog.base.tipDialog
import com.example.obs.player.ui.widget.dialog.AuthorizationTipDialog
import com.example.obs.player.ui.widget.dialog.WarningTipDialog
import com.example.obs.player.utils.languageString

/** A push message in full (argument `bean`, as JSON): its text, what collecting it gave, and its button's jump. */
class GlobalMessageDialog : DialogFragment(R.layout.dialog_global_message) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws when the dialog was created without arguments, so instances
        // should come from getInstance, which stores the bean as JSON under "bean".
        val bean = gson.fromJson(requireArguments().getString("bean"), SocketBannerBean::class.java)
        view.findViewById<TextView>(R.id.tvTitle)!!.text = bean.title
        view.findViewById<TextView>(R.id.tvContent)!!.text = bean.contentStr
        // The list stays empty when the bean carries no collectRewardModel; collectReward sets one
        // before opening the dialog.
        view.findViewById<RecyclerView>(R.id.rvReward)!!.linear().setup(CollectRewardSetup).models = bean.collectRewardModel?.details
        view.findViewById<TextView>(R.id.tvJump)!!.apply {
            text = bean.buttonText
            // Both flags must be false for the button to show, e.g. isReward true hides it even
            // when buttonText is set.
            this.isVisible = !bean.isReward && !bean.btnVisibilityGONE
            setOnClickListener {
                // The dialog is dismissed first; the jump then runs in its own scope.
                dismiss()
                isGameOrUrlCheck(bean)
            }
        }
        view.findViewById<TextView>(R.id.tvClose)!!.apply {
            languageString("common.close")
            setOnClickListener { dismiss() }
        }
    }

    companion object {
        /** The dialog last shown for a refused collect. */
        var showDialog: Dialog? = null

        /**
         * The bean is copied as JSON into the arguments, so changes made to the passed object
         * after this call don't reach the dialog.
         */
        fun getInstance(bean: SocketBannerBean): GlobalMessageDialog? =
            GlobalMessageDialog().withArguments("bean" to gson.toJson(bean))

        /** A phone or email must be bound before the reward: the tip leads to the profile. */
        fun showTipDialog(activity: FragmentActivity?) {
            // With no activity nothing is shown.
            activity ?: return
            AuthorizationTipDialog(
                activity, true, languageString("tourist.tips"), languageString("common.bind"), AuthorizationTipDialogAction(activity)
            ).show()
        }

        fun showEventClosedTipDialog() {
            // Nothing is shown when there is no current activity.
            AppManager.currentActivity()?.tipDialog(EventClosedTipDialogSetup)
        }

        /**
         * 领取奖励
         */
        fun collectReward(
            bannerBean: SocketBannerBean?,
            onSuccess: ((success: Boolean) -> Unit)?
        ) {
            scopeNet {
                // cmd 98005 is collected through the activity endpoint, everything else through the template one
                val url =
                    when (bannerBean?.cmd) {
                        98005 -> "/activitymo/activity/msg-get"
                        else -> "/activitymo/h5/activity-template/msg-fin"
                    }
                // await suspends until the response arrives; a failed request leaves this block
                // and is handled in catch below.
                val collectReward =
                    Post<CollectRewardModel>(url) {
                        json(
                            "id" to bannerBean?.awardId,
                        )
                    }.await()
                // If AppManager.currentActivity() gives null, the response is dropped: no dialog is shown and onSuccess
                // is never invoked.
                val activity = AppManager.currentActivity() ?: return@scopeNet

                // Branches are tried in order; if none matches, no dialog appears and onSuccess is
                // not invoked.
                when {
                    collectReward.isCollectSuccess() -> {
                        // Stored before getInstance so the serialized copy includes the reward
                        // details shown in the list.
                        bannerBean?.collectRewardModel = collectReward
                        onSuccess?.invoke(true)
                        // The non-null assertion throws if bannerBean is null.
                        GlobalMessageDialog.getInstance(bannerBean!!)
                            ?.show(
                                activity.supportFragmentManager,
                                "GlobalMessageDialog"
                            )
                    }

                    collectReward.isCollectFail() -> {
                        onSuccess?.invoke(false)
                        WarningTipDialog(activity)
                            .apply {
                                show()
                                // The reference replaces any earlier one and is not cleared in
                                // this code.
                                showDialog = this
                            }
                    }

                    // This branch shows the binding tip without invoking onSuccess.
                    collectReward.isPhoneOrEmailVerify() ->
                        showTipDialog(AppManager.currentActivity())
                }
            }.catch {
                when (it) {
                    is ResponseException -> {
                        // The error codes are spread as varargs; a match is treated as a closed
                        // event, reporting false to the caller.
                        if (it.onResponseException(*ErrorConstants.ACTIVITY_IS_INVALID)) {
                            onSuccess?.invoke(false)
                            showEventClosedTipDialog()
                        } else {
                            // Other response errors only show their message; onSuccess is not
                            // invoked.
                            it.message?.showToast()
                        }
                    }

                    else -> it.message?.showToast()
                }
            }
        }

        private fun isGameOrUrlCheck(socketBanner: SocketBannerBean) {
            // Runs in a coroutine scope, so sendTag and the jump happen after the click handler
            // returns.
            scope {
                // The tag is sent before the jump, and still sent when no AppManager.currentActivity() result is
                // available.
                sendTag("LIVE_ROOM_PORTRAIT_RESTORE_CHECK")
                AppManager.currentActivity()?.let {
                    it.jumpToLiveRoom(socketBanner)
                }
            }
        }
    }
}
