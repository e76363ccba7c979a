/*
 * Reads a fragment argument as a String, keyed by the given name or else the property name, and
 * returns defValue when it is absent.
 */
package com.example.obs.player.ui.fragment.live

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class StringArgumentReader(private val name: String?, private val defValue: Any?) {
    operator fun invoke(fragment: Fragment?, property: KProperty<*>): Any? {
        val key = this.name ?: property.name
        // String is not Parcelable, so the getSerializable branch runs; a non-String value gives
        // defValue.
        return if(Parcelable::class.java.isAssignableFrom(String::class.java)) {
            (fragment?.arguments?.getParcelable<Parcelable>(key)) as? String
        } else {
            (fragment?.arguments?.getSerializable(key)) as? String
        } ?: defValue
    }
}
