package com.example.obs.player.ui.fragment.live

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class SpecialBundleDefault2(private val name: String?, private val defValue: Any?) {
    operator fun invoke(self: Fragment?, property: KProperty<*>): Any? {
        val key = this.name ?: property.name
        // String does not implement Parcelable, so this is always false and getSerializable is
        // used.
        return if(Parcelable::class.java.isAssignableFrom(String::class.java)) {
            (self?.arguments?.getParcelable<Parcelable>(key)) as? String
        } else {
            (self?.arguments?.getSerializable(key)) as? String
        } ?: defValue
    }
}
