package com.example.obs.player.ui.activity.game

import android.app.Activity
import android.os.Parcelable
import kotlin.reflect.KProperty

// Reads an Int intent extra keyed by the given name, or by the property name when none is given.
internal class IntBundleGetter(private val name: String?, private val defValue: Int) :
  (Activity?, KProperty<*>) -> Int {
  /**
   * Integer is not Parcelable, so the serializable branch always runs; a missing extra, null
   * activity or non-Int value yields defValue.
   */
  override fun invoke(activity: Activity?, property: KProperty<*>): Int {
    val finalName = name ?: property.name
    return when {
      Parcelable::class.java.isAssignableFrom(
        Int::class.javaObjectType
      ) -> activity?.intent?.getParcelableExtra<Parcelable>(finalName)
      else -> activity?.intent?.getSerializableExtra(finalName)
    } as? Int ?: defValue
  }
}
