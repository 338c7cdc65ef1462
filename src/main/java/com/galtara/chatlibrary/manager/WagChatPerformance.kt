package com.galtara.chatlibrary.manager

import java.util.Date

/**
 * - Class used to track Milestones in the chat lifecycle
 * - Utilizes the [WagChatLogging] class to log results to NewRelic
 * - Foundation for Chat Data Tracking
 * -----------------------
 * [clearLog] - method for resetting logging (MILESTONE) data
 * [clearOpenChat] -  method for resetting the open chat logging (MILESTONE) data
 * [endLog] -  method for ending logging (MILESTONE) based on provided ChatPerformanceType
 * [logStart] -  method for starting logging (MILESTONE) based on provided ChatPerformanceType
 *
 * [FetchChannel]
 * [OpenChat-WithChannel]
 * [OpenChat-WithId]
 * [notification-NoFetch]
 * [notification-withFetch]
 */
class WagChatPerformance {

    // Utilized as the [START] for the following types
    private var fetchChannelStart: Date? = null
    /**
     * Each type keeps at most one pending start. Null means no measurement is running for that
     * type.
     */
    private var openChatWithChannelStart: Date? = null
    private var openChatWithIdStart: Date? = null
    private var openChatNotificationStart: Date? = null
    private var openChatNotificationFetchStart: Date? = null

    /**
     * Type of functionality to clear
     * [ChatPerformanceType.FETCH_CHANNELS_START], [ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION_WITH_FETCH],
     * [ChatPerformanceType.OPEN_CHAT_WITH_CHANNEL], [ChatPerformanceType.OPEN_CHAT_WITH_ID], [ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION]
     */

    fun clearLog(chatPerformanceType: ChatPerformanceType) {
        // The else branch is never reached with the current entries. A new entry without a branch
        // here is silently ignored.
        when (chatPerformanceType) {
            ChatPerformanceType.FETCH_CHANNELS_START -> {
                fetchChannelStart = null
            }
            ChatPerformanceType.OPEN_CHAT_WITH_CHANNEL -> {
                openChatWithChannelStart = null
            }
            ChatPerformanceType.OPEN_CHAT_WITH_ID -> {
                openChatWithIdStart = null
            }
            ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION -> {
                openChatNotificationStart = null
            }
            ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION_WITH_FETCH -> {
                openChatNotificationFetchStart = null
            }
            else -> {}
        }
    }

    // clear all openChat performance trackers to start fresh
    fun clearOpenChat(){
        // FETCH_CHANNELS_START is not cleared, so an inbox load timing survives opening a chat.
        clearLog(ChatPerformanceType.OPEN_CHAT_WITH_CHANNEL)
        clearLog(ChatPerformanceType.OPEN_CHAT_WITH_ID)
        clearLog(ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION)
        clearLog(ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION_WITH_FETCH)
    }

    /**
     * [endLog] used to end the performance logging for the specified type
     * Calls [logPerformance] for
     * --> [ChatPerformanceType.FETCH_CHANNELS_START], [ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION_WITH_FETCH],
     * [ChatPerformanceType.OPEN_CHAT_WITH_CHANNEL], [ChatPerformanceType.OPEN_CHAT_WITH_ID], [ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION]
     */
    fun endLog(chatPerformanceType: ChatPerformanceType) {
        // Without a recorded start, nothing is logged. After logging, the start is cleared, so
        // each start yields at most one event and repeated endLog calls do nothing.
        when (chatPerformanceType) {
            ChatPerformanceType.FETCH_CHANNELS_START -> {

                fetchChannelStart?.let { time ->
                    calculateTimeDifferenceAndLogPerformance(time, chatPerformanceType)
                    clearLog(chatPerformanceType)
                }
            }

            ChatPerformanceType.OPEN_CHAT_WITH_CHANNEL -> {

                openChatWithChannelStart?.let { time ->
                    calculateTimeDifferenceAndLogPerformance(
                        time,
                        chatPerformanceType
                    )
                    clearLog(chatPerformanceType)
                }
            }
            ChatPerformanceType.OPEN_CHAT_WITH_ID -> {

                openChatWithIdStart?.let { time ->
                    calculateTimeDifferenceAndLogPerformance(
                        time,
                        chatPerformanceType
                    )
                    clearLog(chatPerformanceType)
                }
            }
            ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION -> {

                openChatNotificationStart?.let { time ->
                    calculateTimeDifferenceAndLogPerformance(
                        time,
                        chatPerformanceType
                    )
                    clearLog(chatPerformanceType)
                }
            }
            ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION_WITH_FETCH -> {

                openChatNotificationFetchStart?.let { time ->
                    calculateTimeDifferenceAndLogPerformance(
                        time,
                        chatPerformanceType
                    )
                    clearLog(chatPerformanceType)
                }
            }
            else -> {}
        }
    }

    /**
     * [logStart] used to start the performance logging the specified type
     * used for --> [ChatPerformanceType.FETCH_CHANNELS_START], [ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION_WITH_FETCH],
     * [ChatPerformanceType.OPEN_CHAT_WITH_CHANNEL], [ChatPerformanceType.OPEN_CHAT_WITH_ID], [ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION]
     */
    fun logStart(type: ChatPerformanceType) {
        // A repeated logStart overwrites the earlier start, so the measured time runs from the
        // most recent call.
        val start = Date()
        when (type) {
            ChatPerformanceType.FETCH_CHANNELS_START -> {
                fetchChannelStart = start
            }
            ChatPerformanceType.OPEN_CHAT_WITH_CHANNEL -> {
                openChatWithChannelStart = start
            }
            ChatPerformanceType.OPEN_CHAT_WITH_ID -> {
                openChatWithIdStart = start
            }
            ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION -> {
                openChatNotificationStart = start
            }
            ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION_WITH_FETCH -> {
                openChatNotificationFetchStart = start
            }
            else -> {}
        }
    }

    // ---------------- FUNCTIONALITY ------------------
    /**
     * [logPerformance] handles the logging for the provided [ChatPerformanceType] and binds the given TimeDifference to
     * NewRelic's Chat logging
     */
    private fun logPerformance(timeDifferenceInSeconds: Double, type: String) {

        val attributes = hashMapOf<String, Any>().apply {
            // Duration goes in as a Double of seconds. WagChatLogging.log then adds error 0,
            // message and environment keys to this map.
            this[CHAT_PERFORMANCE] = timeDifferenceInSeconds
            this[CHAT_PERFORMANCE_TYPE] = type
        }
        // Logged under the name "Chat", like logSuccess and logError events. The message "Chat
        // Performance" and the performance keys set these apart.
        WagChatLogging.log(CHAT_PERFORMANCE_NAME, CHAT_PERFORMANCE_MESSAGE, attributes)
    }


    /**
     * [calculateTimeDifferenceAndLogPerformance] used to calculate the start and end time and calls logPerformance appropriately
     */
    private fun calculateTimeDifferenceAndLogPerformance(
        startDate: Date,
        chatPerformanceType: ChatPerformanceType
    ) {
        // Converts milliseconds to seconds; for example, a start at 1000 ms and now at 3500 ms
        // give 2.5. Date follows the wall clock, so a clock change in between shifts the result.
        val timeDifference = (Date().time.toDouble() - startDate.time.toDouble()) / 1000
        logPerformance(timeDifferenceInSeconds = timeDifference, chatPerformanceType.type)
    }

    // ---------------- OPTIONS AND ENUMS ------------------

    enum class ChatPerformanceType(val type: String) {
        /**
         * Fetching channels is reported as "Load Inbox".
         */
        FETCH_CHANNELS_START(TYPE_LOAD_INBOX),
        OPEN_CHAT_WITH_CHANNEL(TYPE_OPEN_CHAT_WITH_CHANNEL),
        /**
         * Shares its label with OPEN_CHAT_WITH_CHANNEL, so both appear under one performance type
         * in the logs even though they are timed separately.
         */
        OPEN_CHAT_WITH_ID(TYPE_OPEN_CHAT_WITH_CHANNEL),
        OPEN_CHAT_FROM_NOTIFICATION(TYPE_OPEN_CHAT_FROM_NOTIFICATION),
        OPEN_CHAT_FROM_NOTIFICATION_WITH_FETCH(TYPE_OPEN_CHAT_FROM_NOTIFICATION_WITH_FETCH_CHANNELS)
    }

    companion object {
        // used to id the log
        private const val CHAT_PERFORMANCE_NAME = "Chat"
        private const val CHAT_PERFORMANCE_MESSAGE = "Chat Performance"

        // properties for respective keys
        private const val CHAT_PERFORMANCE = "chat.performance"
        private const val CHAT_PERFORMANCE_TYPE = "chat.performanceType"

        // types
        private const val TYPE_OPEN_CHAT_WITH_CHANNEL = "Open Chat with Channel"
        private const val TYPE_OPEN_CHAT_FROM_NOTIFICATION = "Open Chat from Notification"
        private const val TYPE_OPEN_CHAT_FROM_NOTIFICATION_WITH_FETCH_CHANNELS =
            "Open Chat from Notification with Fetch Channels"
        private const val TYPE_LOAD_INBOX = "Load Inbox"
    }
}
