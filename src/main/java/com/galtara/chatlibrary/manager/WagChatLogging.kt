package com.galtara.chatlibrary.manager

import com.google.gson.Gson
import com.newrelic.agent.android.NewRelic
import timber.log.Timber

/**
 * - Simplified logging system for InApp Chat that hooks into NewRelic
 * - Used to consolidate logging and help debugging the product specifically for InApp-Chat Errors/Logging purposes.
 * ---------------------------------------------------------------------
 *  #USAGE#
 *     log(Title, Message, [Attributes]') ->  (i.e: log('CLICK EVENT', 'User clicked example button', ['Example (example data)' : 'Clicked Example'])
 *     logSuccess(Source, Class, Method, Context, Message) (context and message optional)
 *     logError(Source, Class, Method, Context, Message) (context and message optional)
 * ---------------------------------------------------------------------
 * [Returns] - no return value
 * [Errors] - none
 * -------------------------------------------------------------------
 */
class WagChatLogging {


    companion object {

        private const val MOBILE_CUSTOM_EVENT = "MobileCustomEvent"
        const val DEFAULT_NAME = "Chat"

        // Used for basic normal chat functionality (Building HashMap for NewRelic logging)
        private const val MESSAGE = "message"
        private const val ERROR = "error"
        private const val ENV = "environment"
        private const val PRODUCTION = "production"
        private const val DEBUG = "debug"

        // Extra attributes for categorizing errors
        const val CHAT_METHOD = "chat.method"
        const val CHAT_TYPE = "chat.type"
        const val CHAT_CONTEXT = "chat.context"


        /**
         * [log] - Binds event to NewRelic's Log system
         */
        fun log(
            name: String,
            message: String,
            attributes: HashMap<String, Any> = hashMapOf()
        ) {
            log(name, false, message, attributes)
        }

        /**
         * The given map is changed in place. Error, message and environment are written into it,
         * overwriting any caller values under those keys.
         */
        fun log(
                name: String,
                error: Boolean = false,
                message: String,
                attributes: HashMap<String, Any> = hashMapOf()
        ){
            // The error flag is stored as 1 or 0, not as a Boolean.
            attributes[ERROR] = if (error) 1 else 0
            attributes[MESSAGE] = message

            //  For the Environment tracking
            attributes[ENV] = PRODUCTION

            // [NewRelic] log custom app-results
            NewRelic.recordCustomEvent(MOBILE_CUSTOM_EVENT, name, attributes)
            // Serializes the whole attribute map with Gson on every call, for the local log line.
            Timber.d("WagChatLogging = NEW RELIC LOG - Name: $name | attributes: ${Gson().toJson(attributes)}")

        }

        /**
         * [logError] - Binds error event to NewRelic's Log system
         */
        @JvmStatic
        fun logError(
            source: WAGChatLoggingSource,
            file: String,
            function: String,
            errorMessage: String? = null,
            htmlText: String = MESSAGE
        ) {
            // The default message is the MESSAGE constant itself, so omitting it logs the text
            // "message".
            log(true, source, file, function, errorMessage, htmlText)
        }

        /**
         * [logSuccess] - Binds success event to NewRelic's Log system
         */
        @JvmStatic
        fun logSuccess(
            chatLoggingSource: WAGChatLoggingSource,
            className: String,
            methodName: String,
            context: String? = null,
            message: String = MESSAGE
        ) {
            log(false, chatLoggingSource, className, methodName, context, message)
        }

        private fun log(
            error: Boolean,
            source: WAGChatLoggingSource,
            clazz: String,
            method: String,
            context: String?,
            messages: String,
        ) {

            val attributes = hashMapOf<String, Any>().apply {
                // Joined with a dot; for example, clazz "A" and method "b" give "A.b".
                this[CHAT_METHOD] = "$clazz.$method"
                this[CHAT_TYPE] = source.source
                // chat.context is left out entirely when context is null.
                context?.let { this[CHAT_CONTEXT] = it }
            }
            // Success and error events share the name "Chat", and only the error attribute tells
            // them apart.
            log(DEFAULT_NAME, error, messages, attributes)

        }


    }
}
