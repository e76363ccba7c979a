@file:JvmName("LiveExtensionsKt")
@file:JvmMultifileClass

package com.example.obs.player.model

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.drake.tooltip.toast
import com.example.obs.player.R
import com.example.obs.player.utils.languageString
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

val gson = Gson()

val currentTimeToMinute: Long
    get() {
        val sec = (System.currentTimeMillis() / 1000)
        // The result is in seconds, floored to a whole minute. For example, 125 s gives 120.
        return sec / 60 * 60
    }

fun String.showToast() {
    // Empty strings never show a toast.
    if (this.isEmpty()) return
    toast(this)
}

fun Pair<View, View>.setOnClickListener(listener: (View) -> Unit) {
    this.first.setOnClickListener(listener)
    this.second.setOnClickListener(listener)
}

fun String.resource(): String {
    return languageString()
}

fun String.resourceFormat(vararg args: Any): String {
    return this.resourceFormatWithFormatter("", *args)
}

fun String.resourceFormatWithFormatter(formatter: String = "", vararg args: Any): String {
    // The formatter is appended to the resolved text before formatting. For example, " %s" adds
    // one more slot for args.
    return String.format(resource() + formatter, *args)
}

/**
 * Despite the name, this is a leading-edge throttle. The first call runs at once, and later calls
 * are dropped until delayMillis after the action returns. With 300 ms and calls at 0, 100 and 350,
 * it runs at 0 and about 350.
 */
fun <T> debounce(
    delayMillis: Long = 300,
    scope: CoroutineScope = MainScope(),
    action: (T) -> Unit
): (T) -> Unit {
    var job: Job? = null
    return { param: T ->
        if (job == null) {
            job = scope.launch {
                action.invoke(param)
                delay(delayMillis)
                job = null
            }
        }
    }
}

fun TextView.switchTextWithAnim(
    newText: CharSequence,
    newTextColor: Int,
    linkedView: View? = null, // 和文字一起消失出现的另一个view,比如箭头
    onEnd: (() -> Unit)? = null
) {
    val slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_up)
    val slideInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_up)

    slideOutAnim.setAnimationListener(object : Animation.AnimationListener {
        // Text and colour change while hidden, between slide-out and slide-in. onEnd fires when
        // slide-in ends.
        override fun onAnimationEnd(p0: Animation?) {
            text = newText
            setTextColor(newTextColor)
            linkedView?.apply {
                visibility = View.VISIBLE
                startAnimation(slideInAnim)
            }
            startAnimation(slideInAnim)
        }

        override fun onAnimationRepeat(p0: Animation?) {

        }

        override fun onAnimationStart(p0: Animation?) {

        }

    })

    slideInAnim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationEnd(p0: Animation?) {
            onEnd?.invoke()
        }

        override fun onAnimationRepeat(p0: Animation?) {

        }

        override fun onAnimationStart(p0: Animation?) {

        }

    })
    startAnimation(slideOutAnim)
}
