/*
 * Keeps a reference to the most recently created IxrenoActivity by listening to application-wide
 * lifecycle callbacks, and clears it when that same activity is destroyed. The callbacks
 * registered in init and setCurrentActivity both write the one currentActivity field that other
 * code reads.
 */
package app.di

import ai.ixreno.IxrenoActivity
import android.app.Activity
import android.app.Application
import android.os.Bundle
import timber.log.Timber

class ActivityProvider(application: Application) {

    @JvmField
    var currentActivity: Activity? = null

    init {
        Timber.d("Activity Provider created")
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Only IxrenoActivity instances are tracked; other activities leave
                // currentActivity unchanged.
                if (activity !is IxrenoActivity) return
                Timber.d("Activity Created")
                // A newer IxrenoActivity overwrites the older one: creating A and then B leaves B
                // stored, and A's later destruction does not clear it.
                setCurrentActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity !is IxrenoActivity) return
                Timber.d("Activity Destroyed")
                // Clears the reference only when the destroyed IxrenoActivity is the one
                // currently stored.
                if (activity === currentActivity) setCurrentActivity(null)
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        })
    }

    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity
    }

}
