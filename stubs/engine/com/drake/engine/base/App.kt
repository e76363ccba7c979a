// Stand-in for Engine's app holders (com.drake.engine.base): the Application, and the open activities,
// which AppManager tracks once the app's Application extends BaseApplication.
package com.drake.engine.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(AppManager)
    }
}

object App {
    @JvmStatic
    fun get(): Application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application

    /** The activity on top, to start others from. */
    val context: Context? get() = AppManager.currentActivity()
}

object AppManager : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    @JvmStatic
    fun currentActivity() = activities.lastOrNull() as? FragmentActivity

    fun finishAll() = activities.toList().forEach { it.finish() }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities += activity
    }

    override fun onActivityResumed(activity: Activity) {
        activities -= activity
        activities += activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities -= activity
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}

val currentActivity get() = AppManager.currentActivity()

open class FinishBroadcastActivity : AppCompatActivity() {
    companion object {
        /** Finishes every open activity. */
        @JvmStatic
        fun finishAll() = AppManager.finishAll()
    }
}
