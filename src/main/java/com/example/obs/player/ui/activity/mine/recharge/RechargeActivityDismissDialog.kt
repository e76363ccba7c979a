/*
 * Stateless callback that dismisses whatever dialog it receives.
 */
package com.example.obs.player.ui.activity.mine.recharge

import android.app.Dialog

internal object RechargeActivityDismissDialog :
    (Dialog) -> Unit {

    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
