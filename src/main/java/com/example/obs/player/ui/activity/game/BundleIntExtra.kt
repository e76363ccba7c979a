/*
 * Reads an Int intent extra keyed by name, or by the property's name when name is null.
 */
package com.example.obs.player.ui.activity.game

import android.app.Activity
import kotlin.reflect.KProperty

private class BundleIntExtra(private val name: String?, private val defValue: Any?) :
    (Activity?, KProperty<*>) -> Int {
    override fun invoke(activity: Activity?, property: KProperty<*>): Int {
        // A null activity, a missing extra or a non-Int extra returns defValue, which must then be
        // an Int.
        return activity?.intent?.getSerializableExtra(name?: property.name) as? Int ?: defValue as Int
    }
}
