/*
 * Sends custom events to the New Relic agent, always under the event type MOBILE_CUSTOM_EVENT,
 * with the event name and attribute map varying by caller. Feature tracking runs from logError or
 * logSuccess into logFeatureEvent, which builds the method, type and optional context attributes.
 * It then passes them to recordFeatureEvent, which adds the error flag and message, records the
 * event and echoes the attributes to Timber as JSON. The other helpers build flat maps for API
 * failures and general events and record them directly, with no debug log. Every member lives in
 * the companion object, so callers need no instance.
 */
package com.galtara.walker.util

import com.google.gson.Gson
import com.newrelic.agent.android.NewRelic
import timber.log.Timber
open class NewRelicErrorLogger {
    companion object {
        /**
         * Labels that callers pass as event names or context strings; within this object,
         * MOBILE_CUSTOM_EVENT is the event type of every recorded event and EMPTY is the default
         * for optional string attributes.
         */
        const val IXRENO_ERROR = "Ixreno Error"
        const val NETWORK_EXCEPTION = "NETWORK_EXCEPTION"
        const val SOCKET_TIMEOUT = "SOCKET_TIMEOUT"
        const val MISSING_DATA = "MISSING_DATA"
        const val ERROR_MESSAGE_RECEIVED = "Error Message Received"
        const val SELECT_MAPBOX_ADDRESS_SUCCESS = "Successfully selected Mapbox address"
        const val DELETE_ACCOUNT_FAILED = "Delete Account Failed"
        const val SEARCH_RESULT_ERROR = "Search Result Error"
        const val SEARCH_RESULT_SELECTED = "Search Result Selected"
        const val SAVED_LOCATION_ACTIVITY = "SAVED_LOCATION_ACTIVITY"
        const val SERVICE_NOTIFICATION_ACTIVITY = "SERVICE_NOTIFICATION_ACTIVITY"
        const val CAREGIVER_REFERAL_ACTIVITY = "CAREGIVER_REFERAL_ACTIVITY"
        const val MOBILE_CUSTOM_EVENT = "MobileCustomEvent"
        const val MEDIA_S3_UPLOAD_REQUEST = "Upload Request"
        const val MEDIA_S3_UPLOAD_LINK_REQUEST_FAILED = "Upload Link Request Failed"
        const val MEDIA_BE_UPLOAD_REQUEST = "Update Request"
        const val EMPTY = ""
        const val EVENT_NAME_MEDIA = "Media"
        const val AVAILABLE_SERVICE_FILTERS = "AVAILABLE_SERVICE_FILTERS"
        const val FEED_TASK_DETAIL_ACTIVITY = "FEED_TASK DETAIL_ACTIVITY"
        const val API_REQUEST_FAILED = "API Request Failed"

        /**
         * Shared by logError and logSuccess, which differ only in wasError; for example, className
         * "Home" and methodName "load" give feature.method "Home.load".
         */
        private fun logFeatureEvent(
            wasError: Boolean,
            featureLoggingSource: FeatureLoggingSource,
            className: String,
            methodName: String,
            context: String?,
            message: String,
        ) {
            val attributes = HashMap<String, Any?>()
            attributes["feature.method"] = "$className.$methodName"
            attributes["feature.type"] = featureLoggingSource.source
            // When context is null, the feature.context key is left out entirely rather than
            // stored with a null value.
            context?.let {
                attributes["feature.context"] = it
            }

            // Every feature event has the fixed name "Feature Tracker", so only the type and
            // method attributes tell events apart.
            recordFeatureEvent(
                name = "Feature Tracker",
                error = wasError,
                message = message,
                attributes = attributes,
            )
        }

        /**
         * Adds error and message to the caller's map before recording, so the same map carries
         * every attribute both to New Relic and to the log line.
         */
        private fun recordFeatureEvent(
            name: String,
            error: Boolean,
            message: String,
            attributes: HashMap<String, Any?>,
        ) {

            // The flag is stored as 1 or 0 rather than a Boolean, so logError yields error = 1 and
            // logSuccess yields error = 0.
            attributes["error"] = if (error) 1 else 0
            attributes["message"] = message

            NewRelic.recordCustomEvent(MOBILE_CUSTOM_EVENT, name, attributes)
            // A new Gson instance serializes the attributes on each call, only for this debug
            // output.
            Timber.d("Feature Logging = NEW RELIC LOG - Name: $name | attributes: ${Gson().toJson(attributes)}")
        }

        /**
         * By default context is null, so no feature.context attribute is sent, and message is the
         * literal text "message".
         */
        fun logError(
            featureLoggingSource: FeatureLoggingSource,
            className: String,
            methodName: String,
            context: String? = null,
            message: String = "message",
        ) {
            logFeatureEvent(
                wasError = true,
                featureLoggingSource = featureLoggingSource,
                className = className,
                methodName = methodName,
                context = context,
                message = message,
            )
        }

        fun logSuccess(
            featureLoggingSource: FeatureLoggingSource,
            className: String,
            methodName: String,
            context: String? = null,
            message: String = "message",
        ) {
            logFeatureEvent(
                wasError = false,
                featureLoggingSource = featureLoggingSource,
                className = className,
                methodName = methodName,
                context = context,
                message = message,
            )
        }


        /**
         * Records the given map under the name API Request Failed; recordNoUrlCustomEvent and
         * sendApiErrorDataToNewRelic build their maps and send them through here.
         */
        fun recordApiCustomErrorEvent(map: Map<String, Any>) {
            NewRelic.recordCustomEvent(MOBILE_CUSTOM_EVENT, API_REQUEST_FAILED, map)
        }

        /**
         * Same path as recordApiCustomErrorEvent, but the event name is Error Message Received.
         */
        fun recordErrorDialogsCustomErrorEvent(map: Map<String, Any>) {
            NewRelic.recordCustomEvent(MOBILE_CUSTOM_EVENT, ERROR_MESSAGE_RECEIVED, map)
        }

        /**
         * Records an API error event that has no API URL for context.
         */
        fun recordNoUrlCustomEvent(
            errorContext: String = EMPTY,
            errorMsg: String = EMPTY,
            errorBody: String = EMPTY,
        ) {
            // Arguments left unset are sent as empty strings, so all three keys are always
            // present.
            val customEventData = HashMap<String, Any>()
            customEventData["error_context"] = errorContext
            customEventData["error_message"] = errorMsg
            customEventData["error_body"] = errorBody
            recordApiCustomErrorEvent(customEventData)
        }

        /**
         * Unlike recordNoUrlCustomEvent, this adds url and a numeric error_code, and both are
         * recorded under the same API Request Failed name.
         */
        fun sendApiErrorDataToNewRelic(url: String, errorCode: Int, errorMsg: String, errorBody: String) {
            val customEventData = HashMap<String, Any>()
            customEventData["url"] = url
            customEventData["error_code"] = errorCode
            customEventData["error_message"] = errorMsg
            customEventData["error_body"] = errorBody
            recordApiCustomErrorEvent(customEventData)
        }

        fun recordCustomEvent(eventName: String, error: Boolean, message: String, requestPath: String, httpError: String = EMPTY) {
            val customEventData = HashMap<String, Any>()
            customEventData["message"] = message
            // Status holds the raw Boolean, unlike feature events, which store 1 or 0; http.error
            // is sent as an empty string unless given.
            customEventData["status"]=error
            customEventData["http.error"]=httpError
            customEventData["path"] = requestPath

            NewRelic.recordCustomEvent(MOBILE_CUSTOM_EVENT, eventName, customEventData)
        }

        /**
         * Records only url and error text under the caller's event name, with no status or message
         * attributes.
         */
        fun recordCustomErrorEvent(eventName: String, url: String, error: String) {
            val customEventData = HashMap<String, Any>()
            customEventData["url"] = url
            customEventData["error"] = error

            NewRelic.recordCustomEvent(MOBILE_CUSTOM_EVENT, eventName, customEventData)
        }
    }
}
