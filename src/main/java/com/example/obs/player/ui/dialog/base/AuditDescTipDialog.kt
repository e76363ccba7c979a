/*
 * A notice dialog that can only be dismissed: the close icon and the OK button both just close it.
 * onCreate loads the layout, sets the window width from the screen's shorter side, lets the
 * message scroll and sets a background with 8dp rounded corners.
 */
package com.example.obs.player.ui.dialog.base

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import com.drake.engine.base.App
import com.drake.engine.base.BaseDialog
import com.drake.engine.utils.DisplayUtils
import com.example.obs.player.R
import com.example.obs.player.databinding.DialogAuditDescBinding
import kotlin.math.min

class AuditDescTipDialog(context: Context, themeResId: Int = 0) :
    BaseDialog<DialogAuditDescBinding>(context, themeResId) {

    override fun initView() {
        binding.closeImageview.setOnClickListener {
            dismiss()
        }

        binding.btnOk.setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_audit_desc)
        val params = window?.attributes
        val p = App.get().resources.displayMetrics
        // Basing the width on the shorter side keeps it the same in landscape. For example, on a
        // 1080x2340 px screen where 30dp is 90 px, the width is 1080 - 90 = 990 px. If there is no
        // window, nothing is resized.
        window?.attributes =
            params?.apply { width = min(p.widthPixels, p.heightPixels) - DisplayUtils.dp2px(30) }
        // A long message scrolls inside its TextView instead of growing past the dialog.
        binding.message.movementMethod = ScrollingMovementMethod.getInstance()
        window?.setBackgroundDrawableResource(R.drawable.bg_radius_8dp)
    }
}
