/*
 * Builds a bottom sheet with camera and gallery entries. Each tap is forwarded, together with the
 * sheet, to the listener set on the builder.
 */
package com.example.obs.player.ui.dialog.base

import android.app.Activity
import android.view.View
import com.example.obs.player.R

/** Builds the bottom sheet that offers a photo from the camera or from the gallery. */
class BottomGridPhotoDialogBuilder(private val activity: Activity) {
    interface OnPhotoItemClickListener {
        fun onCameraShareClick(dialog: BottomSheetGridDialog)

        fun onGalleryShareClick(dialog: BottomSheetGridDialog)
    }

    private var listener: OnPhotoItemClickListener? = null

    fun setOnShareItemClickListener(listener: OnPhotoItemClickListener) = apply { this.listener = listener }

    fun build() = BottomSheetGridDialog(activity).apply {
        setContentView(R.layout.dialog_bottom_grid_photo)
        // The listener is read at click time, so one set after build still gets taps. With no
        // listener a tap does nothing and the sheet stays open.
        findViewById<View>(R.id.tvCamera)!!.setOnClickListener { listener?.onCameraShareClick(this) }
        findViewById<View>(R.id.tvGallery)!!.setOnClickListener { listener?.onGalleryShareClick(this) }
    }
}
