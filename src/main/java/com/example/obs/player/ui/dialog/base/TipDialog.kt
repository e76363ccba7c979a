/*
 * A general tip dialog built on the dialog_tip layout, where cancel, confirm and the close icon
 * all dismiss it. onCreate sizes the window to the shorter screen side minus 30dp, labels both
 * buttons from language keys and exposes the dialog to the layout's binding. It also turns on
 * message scrolling and sets a background with 8dp rounded corners.
 */
package com.example.obs.player.ui.dialog.base

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import com.drake.engine.base.App
import com.drake.engine.base.BaseDialog
import com.drake.engine.utils.DisplayUtils
import com.example.obs.player.R
import com.example.obs.player.databinding.DialogTipBinding
import com.example.obs.player.utils.languageString
import kotlin.math.min

/**
 * A themeResId of 0, the default, makes the Android Dialog constructor use the context's default
 * dialog theme.
 */
class TipDialog(context: Context, themeResId: Int = 0) :
    BaseDialog<DialogTipBinding>(context, themeResId) {

    override fun initView() {
        binding.negative.setOnClickListener {
            this.dismiss()
        }
        binding.positive.setOnClickListener {
            this.dismiss()
        }

        binding.imgClose.setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tip)
        val params = window?.attributes
        val p = App.get().resources.displayMetrics
        // If the window or its attributes are null, the safe calls skip the resize and the default
        // width stays. Otherwise, a 720 px short side minus 60 px (30dp at density 2) gives 660
        // px.
        window?.attributes =
            params?.apply { width = min(p.widthPixels, p.heightPixels) - DisplayUtils.dp2px(30) }
        binding.negative.languageString("common.cancel")
        binding.positive.languageString("common.confirm")

        binding.dialog = this
        // This lets text longer than the message view's height be scrolled instead of cut off.
        binding.message.movementMethod = ScrollingMovementMethod.getInstance()
        window?.setBackgroundDrawableResource(R.drawable.bg_radius_8dp)
    }
}
