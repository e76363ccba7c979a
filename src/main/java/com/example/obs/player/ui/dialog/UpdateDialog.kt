/*
 * Shows an app update prompt built from the AppUpdateModel in the "update" argument and lets a
 * coroutine wait until it closes. onCreateDialog builds an AlertDialog whose update button opens
 * the download URL. A forced update gets no cancel button and cannot be cancelled. awaitShow
 * stores a resume callback and then shows the fragment. onDismiss runs that callback once, which
 * lets the suspended caller continue.
 */
package com.example.obs.player.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.example.obs.player.model.AppUpdateModel
import com.example.obs.player.utils.languageString
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The new version (argument "update"): update opens its download; unless forced, it can be closed. */
class UpdateDialog : DialogFragment() {
    private var onDismissed: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val model = requireArguments().getSerializable("update") as AppUpdateModel
        isCancelable = !model.forceUpdate
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(model.versionName)
            .setMessage(model.content)
            .setPositiveButton(languageString("common.update"), null)
        if (!model.forceUpdate) builder.setNegativeButton(languageString("common.cancel"), null)
        return builder.create().apply {
            setOnShowListener {
                // Setting the listener after show replaces the builder's null listener, so tapping
                // update no longer closes the dialog; a forced prompt stays up after the download
                // opens.
                getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.downloadUrl)))
                }
            }
        }
    }

    /** Shows the dialog and returns once it is closed. */
    suspend fun awaitShow(fm: FragmentManager) = suspendCancellableCoroutine<Unit> {
        onDismissed = { it.resume(Unit) }
        show(fm, "update")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared after use, so a second dismiss cannot resume the same continuation again.
        onDismissed?.invoke()
        onDismissed = null
    }
}
