/*
 * A cancel/confirm dialog where both buttons only dismiss it. onCreate loads the layout, narrows
 * the window to the shorter screen side minus 130dp, labels the buttons from the "common.cancel"
 * and "common.confirm" keys, passes the dialog into its binding and sets a background with 10dp
 * rounded corners.
 */
package com.example.obs.player.ui.dialog.base

import android.content.Context
import android.os.Bundle
import com.drake.engine.base.App
import com.drake.engine.base.BaseDialog
import com.drake.engine.utils.DisplayUtils
import com.example.obs.player.R
import com.example.obs.player.databinding.DialogIosStyleTipsBinding
import com.example.obs.player.utils.languageString
import kotlin.math.min

class IosStyleTipDialog(context: Context) :
    BaseDialog<DialogIosStyleTipsBinding>(context) {

    override fun initView() {

        binding.negative.setOnClickListener {
            this.dismiss()
        }
        binding.positive.setOnClickListener {
            this.dismiss()
        }
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ios_style_tips)
        val params = window?.attributes
        val p = App.get().resources.displayMetrics
        // The 130dp margin makes this dialog narrower than the 30dp tip dialogs. For example, on a
        // 1080 px-wide portrait screen where 130dp is 390 px, the window is 690 px wide.
        window?.attributes =
            params?.apply { width = min(p.widthPixels, p.heightPixels) - DisplayUtils.dp2px(130) }
        binding.negative.languageString("common.cancel")
        binding.positive.languageString("common.confirm")

        // The layout's data-binding expressions get this dialog as their dialog variable.
        binding.dialog = this
        window?.setBackgroundDrawableResource(R.drawable.bg_radius_10dp)
    }
}
