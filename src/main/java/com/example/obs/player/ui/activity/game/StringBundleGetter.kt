package com.example.obs.player.ui.activity.game

import android.app.Activity
import android.os.Parcelable
import kotlin.reflect.KProperty

// Reads a String intent extra keyed by the given name, or by the property name when none is given.
internal class StringBundleGetter(private val name: String?, private val defValue: String) :
  (Activity?, KProperty<*>) -> String {
  /**
   * String is not Parcelable, so the serializable branch always runs; a missing extra, null
   * activity or non-String value yields defValue.
   */
  override fun invoke(activity: Activity?, property: KProperty<*>): String {
    val finalName = name ?: property.name
    return when {
      Parcelable::class.java.isAssignableFrom(
        String::class.java
      ) -> activity?.intent?.getParcelableExtra<Parcelable>(finalName)
      else -> activity?.intent?.getSerializableExtra(finalName)
    } as? String ?: defValue
  }
}
