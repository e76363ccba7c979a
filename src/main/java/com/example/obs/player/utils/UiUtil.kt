/*
 * Helpers for an activity's soft keyboard, screen orientation and dp-to-pixel conversion; the two
 * keyboard methods share the private extension that fetches the activity's InputMethodManager.
 */
package com.example.obs.player.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** The soft keyboard of an activity's input. */
object UiUtil {
    fun openSoftInputFormEditText(activity: Activity, editText: EditText) {
        editText.requestFocus()
        activity.inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun closeSoftInputFormEditText(activity: Activity) {
        // With no focused view there is no window token to hide from, so nothing happens.
        activity.currentFocus?.let { activity.inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    @JvmStatic
    fun isLandscape(context: Context) = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Adding 0.5 rounds to nearest before truncating: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    fun dp2px(context: Context, dp: Int) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    private val Activity.inputMethodManager get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
