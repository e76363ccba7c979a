/*
 * Backs settings with a property delegate that stores each value as JSON text in the "config"
 * preferences file, keyed by the property's name.
 */
package com.example.obs.player.constant

import android.content.Context
import com.example.obs.player.base.App
import com.example.obs.player.model.gson
import com.google.gson.reflect.TypeToken
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A setting kept as JSON in the app's preferences under the property's name. */
internal inline fun <reified T> pref(default: T) = object : ReadWriteProperty<Any, T> {
    private val prefs get() = App.application.getSharedPreferences("config", Context.MODE_PRIVATE)

    // A missing key, or stored JSON that parses to null, yields the default. The reified type lets
    // the TypeToken carry the full generic type to Gson.
    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        prefs.getString(property.name, null)?.let { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) } ?: default

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) =
        prefs.edit().putString(property.name, gson.toJson(value)).apply()
}
