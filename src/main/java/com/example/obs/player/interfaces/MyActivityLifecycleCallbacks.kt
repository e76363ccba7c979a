/*
 * Tracks how many activities are started and sends an AppLifecycle event through the channel's
 * sendEvent only when that count leaves or reaches zero. The count lives in this one callbacks
 * instance, so a single instance must see every activity's start and stop. Every other lifecycle
 * callback is empty.
 */
package com.example.obs.player.interfaces

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.drake.channel.sendEvent

/** Counts started activities and sends [AppLifecycle.ON_START] / [AppLifecycle.ON_STOP] as the app comes to the front or leaves it. */
class MyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    enum class AppLifecycle { ON_START, ON_STOP }

    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        // Post-increment means only the start seen at count 0 sends ON_START. When activity A
        // opens B, B starts first (1 to 2) and A stops later (2 to 1), so nothing is sent.
        if (started++ == 0) sendEvent(AppLifecycle.ON_START)
    }

    override fun onActivityStopped(activity: Activity) {
        // Pre-decrement means only the stop that brings the count to 0 sends ON_STOP.
        if (--started == 0) sendEvent(AppLifecycle.ON_STOP)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
