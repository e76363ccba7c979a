/*
 * Reads a String intent extra keyed by name, or by the property's name when name is null.
 */
package com.example.obs.player.ui.activity.game

import android.app.Activity
import kotlin.reflect.KProperty

private class BundleStringExtra(private val name: String?, private val defValue: Any?) : (Activity?, KProperty<*>) -> String {
    override fun invoke(activity: Activity?, property: KProperty<*>): String {
        // A null activity, a missing extra or a non-String extra returns defValue, which must then
        // be a String.
        return activity?.intent?.getSerializableExtra(name ?: property.name) as? String ?: defValue as String
    }
}
