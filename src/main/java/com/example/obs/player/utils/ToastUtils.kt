/*
 * Shows a short, centered toast with custom text, inflating its view through the caller's activity
 * but reusing one Toast created on the application context.
 */
package com.example.obs.player.utils

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.example.obs.player.R
import com.example.obs.player.base.App

object ToastUtils {

    private var toast: Toast? = null

    /**
     * 传入activity 有可能会有异常
     */
    @Deprecated("传入activity 有可能会有异常")
    fun toastMessage(activity: Activity, s: String?) {
        val inflater = activity.layoutInflater
        val vp = inflater.inflate(R.layout.toast_message02, null)
        (vp.findViewById<View>(R.id.tv01) as TextView).text = s
        // The Toast is created once; later calls only swap the view, keeping the first gravity and
        // duration.
        if (toast == null) {
            toast = Toast(App.application)
            toast!!.setGravity(Gravity.CENTER, 12, 20)
            toast!!.setDuration(Toast.LENGTH_SHORT)
        }
        toast?.setView(vp)
        toast?.show()
    }

}
