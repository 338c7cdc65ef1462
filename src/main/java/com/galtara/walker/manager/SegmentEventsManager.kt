package com.galtara.walker.manager

import android.content.Context
import timber.log.Timber

/**
 * Manager responsible for handling specific Segment related events
 */
class SegmentEventsManager(context: Context) : WagEventsManager(context) {

    /**
     * logAppOpenedEvent
     * logs when the Wag walker app is opened
     */
    fun logAppOpenedEvent(appVersion: String){
        // For example, "1.2.3" posts "Application Opened" with {version=1.2.3}.
        val properties = hashMapOf<String, Any>(APP_VERSION to appVersion)
        postSegmentEvent(APP_OPENED, properties)
        Timber.i("Segment Logging logAppOpenedEvent : $APP_OPENED with $properties")
    }

    companion object {
        const val APP_OPENED = "Application Opened"
        const val APP_VERSION = "version"
        const val APP_OPENED_TIME = "App Opened Time"
    }
}
