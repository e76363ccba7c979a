/*
 * Builds an alert dialog from its arguments: the spin cost in the title, the wheel's possible
 * results as a plain list, and a start button. Start first checks the login through showLoginTips.
 * It then posts the anchor id to SPIN in the activity's network scope. The result and the balance
 * left are shown in a toast, and a failure toasts its message instead.
 */
package com.example.obs.player.ui.dialog.live

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.constant.showLoginTips
import com.example.obs.player.model.resourceFormat
import com.example.obs.player.model.showToast
import com.example.obs.player.utils.languageString

/** The anchor's lucky-spin wheel: what it may land on, and a spin paid from the balance, whose result shows. */
class LuckySpinWheelDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Missing contents give an empty list rather than null.
        val contents = args.getStringArrayList("turntableContents").orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle("live.lucky.spin.cost".resourceFormat(args.getString("turntableAmount").orEmpty()))
            .setItems(contents.toTypedArray(), null)
            .setPositiveButton(languageString("live.lucky.spin.start")) { _, _ -> spin(args.getString("anchorId").orEmpty()) }
            .create()
    }

    private fun spin(anchorId: String) {
        // The request runs in the activity's scope rather than the dialog's, so it outlives the
        // dialog that closes on the button tap; without an activity nothing is sent.
        val activity = activity ?: return
        showLoginTips {
            activity.scopeNetLife {
                val result = Post<SpinResult>(SPIN) { json("anchorId" to anchorId) }.await()
                "live.lucky.spin.result".resourceFormat(result.content, result.balance).showToast()
            }.catch { it.message?.showToast() }
        }
    }

    /** What the wheel landed on, and the balance left. */
    data class SpinResult(val content: String = "", val balance: String = "")

    companion object {
        /**
         * The path of the spin request, sent by POST with a JSON body holding anchorId.
         */
        const val SPIN = "/zbliv/toy/sendTurntable"

        fun newInstance(anchorId: String?, turntableAmount: String?, turntableContents: List<String>?) =
            LuckySpinWheelDialogFragment().apply {
                // Null contents become an empty ArrayList, the list type the bundle stores; a null
                // id or amount is stored as null and read back as an empty string.
                arguments = bundleOf(
                    "anchorId" to anchorId, "turntableAmount" to turntableAmount,
                    "turntableContents" to ArrayList(turntableContents.orEmpty())
                )
            }
    }
}
