// Stand-in for Serialize's intent helpers (com.drake.serialize.intent): extras and arguments from
// pairs, opening activities with them, and Activity properties read from the intent's extras.
package com.drake.serialize.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent = putExtras(bundleOf(*params))

fun Intent.putArgs(vararg params: Pair<String, Any?>) = putExtras(*params)

fun Intent.newTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T = apply { arguments = bundleOf(*params) }

fun <T : Fragment> T.putArgs(vararg params: Pair<String, Any?>) = withArguments(*params)

inline fun <reified T : Activity> Context.openActivity(vararg params: Pair<String, Any?>) =
    startActivity(Intent(this, T::class.java).putExtras(*params).apply { if (this@openActivity !is Activity) newTask() })

inline fun <reified T : Activity> Activity.startActivity(vararg params: Pair<String, Any?>) = openActivity<T>(*params)

/** The extra named like the property, or [default] when the intent has none. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> bundle(default: T? = null) = object : ReadWriteProperty<Activity, T> {
    override fun getValue(thisRef: Activity, property: KProperty<*>) = (thisRef.intent.extras?.get(property.name) ?: default) as T

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: T) {
        thisRef.intent.putExtras(property.name to value)
    }
}
