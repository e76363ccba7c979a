/*
 * Reads a String intent extra for a property delegate, keyed by name or else the property's name.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import android.app.Activity
import android.os.Parcelable
import kotlin.reflect.KProperty

class StringExtraLoader(
    private val name: String?,
    private val defValue: String?,
) : (Activity?, KProperty<*>) -> String {

    override fun invoke(activity: Activity?, property: KProperty<*>): String {
        val key = this.name ?: property.name
        // String never implements Parcelable, so this is always false and the extra is read with
        // getSerializableExtra.
        return when (Parcelable::class.java.isAssignableFrom(String::class.java)) {
            true -> activity?.intent?.getParcelableExtra<Parcelable>(key) as? String
            else -> activity?.intent?.getSerializableExtra(key) as? String
        } ?: defValue ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
    }
}
