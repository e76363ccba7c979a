/*
 * Closes the dialog passed in, then opens EditProfileActivity from the wrapped FragmentActivity.
 * The class is a function value that takes a Dialog, so it can be passed wherever a dialog button
 * callback of that shape is expected.
 */
package com.example.obs.player.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.example.obs.player.ui.activity.mine.EditProfileActivity

internal class AuthorizationTipDialogAction(private val fragmentActivity: FragmentActivity) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        // Dismissed first, so the dialog is already gone when the profile screen appears.
        dialog.dismiss()
        val context: Context = fragmentActivity
        val intent = Intent(context, EditProfileActivity::class.java)
        // Starting from a non-activity context requires a new task
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
