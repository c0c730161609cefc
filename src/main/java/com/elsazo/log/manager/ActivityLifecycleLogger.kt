/*
 * Writes a log line under the "ActivityLifecycle" tag when an activity is created or stopped,
 * naming it by its local class name, and calls Log2.flush2 right after each line. All other
 * lifecycle callbacks are empty, so they leave no log entry.
 */
package com.elsazo.log.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.elsazo.log.Log2

class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {

    private val tag = "ActivityLifecycle"

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log2.logDefault(tag, "activity created:${activity.localClassName}")
        Log2.flush2()
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        Log2.logDefault(tag, "activity stopped:${activity.localClassName}")
        Log2.flush2()
    }
}
