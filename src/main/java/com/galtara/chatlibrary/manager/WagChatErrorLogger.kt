package com.galtara.chatlibrary.manager

import com.newrelic.agent.android.NewRelic
import com.twilio.conversations.Conversation
import com.twilio.util.ErrorInfo

/**
 * All overloads record the same NewRelic event type and name, so entries are told apart only by
 * their attributes.
 */
open class WagChatErrorLogger {
    companion object {

        const val EMPTY = ""

        /**
         * [recordCustomEvent] NewRelic's Custom Event used to track non-fatal errors
         * - This method records the error together with the SID of the channel for debugging Twilio
         */
        @JvmStatic
        fun recordCustomEvent(
            it: ErrorInfo?,
            channelSid: String = EMPTY,
            callingClass: String? = null,
            callingMethod: String? = null
        ) {
            val error = HashMap<String, Any>()
            error["LOG_CATEGORY"] = "Twilio"
            // A null error still fills these keys. toString on a null value gives the text "null",
            // which keeps the map's values non-null.
            error["ERROR MESSAGE"] = it?.message.toString()
            error["ERROR_CODE"] = it?.code.toString()
            error["ERROR_STATUS"] = it?.status.toString()
            error["SID"] = channelSid.toString()

            // CLASS and METHOD are added only when given, so events may lack these keys.
            callingClass?.let {
                error["CLASS"] = it
            }
            callingMethod?.let {
                error["METHOD"] = it
            }

            NewRelic.recordCustomEvent("MobileCustomEvent", "InAppChatError", error)
        }


        /**
         * [recordCustomEvent] NewRelic's Custom Event used to track non-fatal errors
         * - This method records the error together with the SID of the channel and the user participants in the chat for debugging Twilio
         */
        @JvmStatic
        fun recordCustomEvent(
            it: ErrorInfo?,
            conversation: Conversation? ,
            callingClass: String? = null,
            callingMethod: String? = null
        ) {
            val error = HashMap<String, Any>()
            error["LOG_CATEGORY"] = "Twilio"
            error["ERROR MESSAGE"] = it?.message.toString()
            error["ERROR_CODE"] = it?.code.toString()
            error["ERROR_STATUS"] = it?.status.toString()
            error["SID"] = conversation?.sid.toString()
            // Each role maps to one key. When several participants match, only the last in list
            // order is kept.
            conversation?.participantsList?.forEach { participant ->
                if (participant.identity.startsWith("walker")) {
                    error["WALKER_ID"] = participant.identity
                } else if (participant.identity.startsWith("owner")) {
                    error["OWNER_ID"] = participant.identity
                } else {
                    error["UNKNOWN_USER_IDENTITY"] = participant.identity
                }
            }
            callingClass?.let {
                error["CLASS"] = it
            }
            callingMethod?.let {
                error["METHOD"] = it
            }


            NewRelic.recordCustomEvent("MobileCustomEvent", "InAppChatError", error)
        }

        /**
         * [recordCustomEvent] NewRelic's Custom Event used to track non-fatal errors
         * - This method records the message of the given throwable
         */
        fun recordCustomEvent(it: Throwable) {
            // Records only the throwable's message, with no code, status or SID. Unlike the other
            // overloads, this one has no JvmStatic.
            val error = HashMap<String, Any>()
            error["LOG_CATEGORY"] = "Twilio"
            error["ERROR MESSAGE"] = it.message.toString()
            NewRelic.recordCustomEvent("MobileCustomEvent", "InAppChatError", error)
        }

    }
}
