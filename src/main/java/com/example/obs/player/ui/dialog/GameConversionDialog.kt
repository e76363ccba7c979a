package com.example.obs.player.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.drake.serialize.intent.openActivity
import com.example.obs.player.R
import com.example.obs.player.ui.activity.game.X5WebH5GameActivity

/**
 * Asked before a third-party game that wants a transfer: the game (args `url`, `gameName`,
 * `platformId`, `kindId`) opens on confirming, then [jupThirdPartGameSuccessCallBack] runs.
 */
class GameConversionDialog : DialogFragment() {
    var jupThirdPartGameSuccessCallBack: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("gameName"))
            .setPositiveButton(R.string.game_enter) { _, _ ->
                requireActivity().openActivity<X5WebH5GameActivity>(
                    "url" to args.getString("url"), "platformId" to args.getLong("platformId"), "kindId" to args.getString("kindId"),
                )
                jupThirdPartGameSuccessCallBack()
            }
            .create()
    }
}
