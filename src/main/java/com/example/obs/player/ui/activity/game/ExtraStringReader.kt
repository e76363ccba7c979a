/*
 * Serves as a read-only property getter on an Activity, looking up the extra each time the
 * property is read rather than caching it.
 */
package com.example.obs.player.ui.activity.game

import android.app.Activity
import android.os.Parcelable
import kotlin.reflect.KProperty

// Reads a String intent extra keyed by name (or the property name), falling back to defValue.
class ExtraStringReader(
    private val name: String?,
    private val defValue: String?
) : (Activity?, KProperty<*>) -> String {

    override fun invoke(thisRef: Activity?, property: KProperty<*>): String {
        // An explicit name wins; otherwise a property called gameId reads the extra "gameId".
        val key = name ?: property.name
        var result: String? = null
        if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
            result = thisRef?.intent?.getParcelableExtra<Parcelable>(key) as? String
        } else {
            // Since String is Serializable, a stored String comes back here, while an extra of
            // another type becomes null through the safe cast.
            result = thisRef?.intent?.getSerializableExtra(key) as? String
        }
        if (result == null) {
            // A null Activity, missing extra or non-String value falls back to defValue, and
            // reading throws when defValue is also null.
            return defValue ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
        }
        return result
    }
}
