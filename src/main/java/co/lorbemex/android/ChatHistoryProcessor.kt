/*
 * Turns a loaded chat history into one flat list of chat messages with local ids, adds day divider
 * markers, and hands the list to the message store through `loadChatHistory`. Local ids come from
 * the shared counter in `chatLocalIdGenerator`. A reload restarts that counter, and the counter is
 * set to the last id used before the store is loaded, so later ids follow on after the history.
 * The divider state (`dividerLabel`, `dividerLocalId`, `todayShown`) is kept between calls, so a
 * later load can reuse or renumber a divider made earlier. On reload, `lastMessage` is given a new
 * id after the history and passed to `messageListener`.
 */
package co.lorbemex.android

import android.content.Context
import android.text.format.DateFormat

import co.lorbemex.android.commons.domain.chat.message.ChatMessageStatus
import co.lorbemex.android.commons.domain.chat.message.DividerMarkerChatMessage
import co.lorbemex.android.commons.domain.chat.message.HumanAgentChatMessage
import co.lorbemex.android.commons.domain.chat.message.NotificationMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentChatMessage
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import co.lorbemex.android.data.model.ChatHistory

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Process chat history and add messages to a [ChatMessageStore].
 */
internal class ChatHistoryProcessor(
    val context: Context,
    val apiManager: ApiManager,
    val chatMessageManager: ChatMessageStore,
    val chatLocalIdGenerator: ChatLocalIdGenerator,
    val messageSender: ChatMessageFactory?
) {

    interface ChatMessageListener {
        fun onMessage(message: ChatMessage)
    }

    /**
     * Only called at the end of a reload, with the renumbered `lastMessage`.
     */
    var messageListener: ChatMessageListener? = null

    /**
     * Label of the most recent divider. A new divider is created only when the computed label
     * differs from this one.
     */
    var dividerLabel: String? = null
    /**
     * Local id of that divider. It is updated every time the divider is renumbered, so later
     * lookups by id still find it.
     */
    var dividerLocalId: Int? = null
    var historyLoaded = false
    /**
     * Set to true whenever a label for day difference 0 is computed. This class never sets it back
     * to false.
     */
    var todayShown = false
    /**
     * Read only during a reload, where it sets the today divider time and receives a fresh id.
     * This class never assigns it.
     */
    var lastMessage: ChatMessage? = null
    var nextIndex = 1

    /**
     * Builds the whole list before calling the store once. The `index` variable holds the last id
     * handed out, and every divider or message takes `++index`.
     */
    fun processHistory(isReload: Boolean, history: ChatHistory) {

        // Counter goes 0, then 1 here, then 2 at the next increment, so the first id of a reloaded
        // history is 2. Without a reload, ids continue from the current counter.
        if (isReload) {
            // Start from scratch
            chatLocalIdGenerator.counter.set(0)
            chatLocalIdGenerator.counter.incrementAndGet()
        }

        var index = chatLocalIdGenerator.counter.incrementAndGet()

        val loadedHistory = ArrayList<ChatMessage>()

        // Interactions with a null index are dropped. A null interaction list leaves
        // `loadedHistory` empty.
        val interactions = history.interactions?.filter { interaction ->
            return@filter interaction.index != null
        }

        // Earliest entry timestamp, used for the date divider
        var previousInteractionLatestDate: Date? = null

        interactions?.forEach { interaction ->
            interaction.entries?.forEachIndexed { messageIndex, entry ->

                val timestamp = entry.timestamp
                val date: Date

                try {
                    // Timestamps are in seconds and are turned into milliseconds, so 1 becomes
                    // 1000 ms. A null timestamp becomes the epoch.
                    date = Date((if (timestamp != null) timestamp * 1000 else 0L))
                } catch (e: Exception) {
                    return@forEachIndexed
                }

                // Keeps the earliest date over every entry of every interaction, despite the
                // variable's name. It later dates the divider.
                if (previousInteractionLatestDate == null || date.compareTo(previousInteractionLatestDate!!) < 0) {
                    previousInteractionLatestDate = date
                }

                val content = entry.content?.content
                // First entry of an interaction: add or update the date divider
                if (messageIndex == 0 && content != null) {
                    // Both calendars are cut to local midnight, so the day difference counts
                    // calendar days and not 24-hour spans.
                    val now = Date()
                    val timeZone = Calendar.getInstance().timeZone
                    val messageCalendar = Calendar.getInstance(timeZone)
                    messageCalendar.time = date
                    messageCalendar.set(Calendar.HOUR_OF_DAY, 0)
                    messageCalendar.set(Calendar.MINUTE, 0)
                    messageCalendar.set(Calendar.SECOND, 0)
                    messageCalendar.set(Calendar.MILLISECOND, 0)

                    val nowCalendar = Calendar.getInstance(timeZone)
                    nowCalendar.time = now
                    nowCalendar.set(Calendar.HOUR_OF_DAY, 0)
                    nowCalendar.set(Calendar.MINUTE, 0)
                    nowCalendar.set(Calendar.SECOND, 0)
                    nowCalendar.set(Calendar.MILLISECOND, 0)

                    var dayDiff = 0
                    // Steps the message day forward to today. A message two days old gives
                    // `dayDiff` 2. A future date never enters the loop and gets 0, so it is
                    // labelled today.
                    while (messageCalendar.before(nowCalendar)) {
                        messageCalendar.add(Calendar.DATE, 1)
                        dayDiff++
                    }

                    val label: String

                    // 0 gives today and marks `todayShown`, 1 gives yesterday, and anything older
                    // gives a formatted date.
                    label = when (dayDiff) {
                        0 -> {
                            todayShown = true
                            context.getString(R.string.ujet_time_today)
                        }
                        1 -> {
                            context.getString(R.string.ujet_time_yesterday)
                        }
                        else -> {
                            val now = Date()
                            val calendar = Calendar.getInstance()
                            calendar.time = date
                            val year = calendar.get(Calendar.YEAR)
                            calendar.time = now
                            val nowYear = calendar.get(Calendar.YEAR)
                            // The year appears only for dates in an earlier year.
                            // `getBestDateTimePattern` then reorders the fields to suit the
                            // locale.
                            val format =
                                if (year < nowYear) "MMMM dd, yyyy" else "MMMM dd"
                            val locale = LocaleUtils.getLocale(context)
                            val bestFormat = DateFormat.getBestDateTimePattern(locale, format)
                            val sdf = SimpleDateFormat(bestFormat, locale)
                            sdf.format(date)
                        }
                    }
                    // Same label as the current divider: no new divider is added. Instead the
                    // existing one is looked up in this call's list by `dividerLocalId`. If it
                    // came from an earlier call, it is not in `loadedHistory`, and nothing
                    // changes.
                    if (dividerLabel == label) {
                        var previousMarke: ChatMessage? = null
                        for (mesage in loadedHistory) {
                            if (dividerLocalId != null && mesage.localId == dividerLocalId) {
                                previousMarke = mesage
                                break
                            }
                        }
                        previousMarke?.let {
                            // The found divider takes a fresh, higher id and the earliest date
                            // seen so far, and `dividerLocalId` follows it.
                            val localIndex = ++index
                            it.localId = localIndex
                            // update for local id change
                            dividerLocalId = localIndex
                            it.timestamp = previousInteractionLatestDate!!
                        }
                    } else {
                        // A new divider uses one id for its local id, its sid and its message
                        // index.
                        val localIndex = ++index
                        val dividerMarkerChatMessage = DividerMarkerChatMessage(
                            localIndex,
                            localIndex.toString(),
                            date,
                            label,
                            localIndex.toLong()
                        )
                        loadedHistory.add(dividerMarkerChatMessage)
                        dividerLocalId = dividerMarkerChatMessage.localId
                        dividerLabel = label
                    }
                }

                // Every entry uses up an id, even one with no sender identity that adds nothing.
                val localIndex = ++index
                val sid = entry.senderIdentity

                if (sid != null) {

                    // End-user entries keep "end_user" as the initial sid. All other entries use
                    // the local id as a string.
                    val initSid: String = if (sid == "end_user") sid else localIndex.toString()
                    var message: ChatMessage? = null

                    // An end-user photo or video entry adds a notification message under the same
                    // id as the entry. It comes before whatever messages the factory creates for
                    // that entry.
                    if (sid == "end_user") {
                        val type = entry.content?.type

                        when {
                            "photo" == type -> {
                                message = NotificationMessage(localIndex, localIndex.toString(),
                                    date, context.getString(R.string.ujet_chat_notification_end_user_sent_photo), localIndex.toString(), localIndex.toLong())
                            }
                            "video" == type -> {
                                message = NotificationMessage(localIndex, localIndex.toString(),
                                    date, context.getString(R.string.ujet_chat_notification_end_user_sent_video), localIndex.toString(), localIndex.toLong())
                            }
                        }
                    }

                    message?.let {
                        it.messageStatus = ChatMessageStatus.Sent
                        loadedHistory.add(it)
                    }

                    // Messages are created only when the entry has content and a factory was
                    // given. `isFromHistory` is set on the factory before each call.
                    val messages = entry.content?.let { messageContent ->
                        messageSender?.let { sender ->
                            val systemId = localIndex.toString()
                            val userData = entry.userData
                            sender.isFromHistory = true
                            sender.createMessages(
                                localIndex.toLong(),
                                messageContent,
                                userData,
                                systemId,
                                sid,
                                initSid,
                                date
                            )
                        }
                    }

                    // Agent messages whose text is null, empty or the literal "null" are skipped
                    // before any id is taken. The position `i` still counts them, so if the first
                    // message is skipped, the second gets a new id.
                    messages?.filterNotNull()?.forEachIndexed { i, chatMessage ->
                        // check if the message content is not null or empty
                        when (chatMessage) {
                            is HumanAgentChatMessage -> {
                                val message = chatMessage.message
                                if (message.isNullOrEmpty() || message.equals("null"))
                                    return@forEachIndexed
                            }
                            is VirtualAgentChatMessage -> {
                                val message = chatMessage.message
                                if (message.isNullOrEmpty() || message.equals("null"))
                                    return@forEachIndexed
                            }
                        }
                        // adjust local ID to deconflict with what was set above
                        if (i > 0) {
                            // Only messages after the first get new ids. The first keeps the id it
                            // was created with.
                            chatMessage.localId = ++index
                        }
                        chatMessage.messageStatus = ChatMessageStatus.Sent
                        loadedHistory.add(chatMessage)
                    }
                }
            }
        }

        // A reload with history but no today label gets a today divider at the end. It is placed
        // 30 seconds before `lastMessage`, or before now. A last message at 10:00:30 gives a
        // divider at 10:00:00.
        val todayString = context.getString(R.string.ujet_time_today)
        // Add a today divider if history isn't empty and none was shown
        if (isReload && !loadedHistory.isEmpty() && !todayShown && dividerLabel != todayString) {
            val localIndex = ++index

            // Place the divider 30 seconds before the last message
            var timestamp = lastMessage?.timestamp ?: Date()

            val dividerTimestamp: Date
            val calendar = Calendar.getInstance()
            calendar.time = timestamp
            calendar.add(Calendar.SECOND, -30)
            dividerTimestamp = calendar.time

            val divider = DividerMarkerChatMessage(
                localIndex,
                localIndex.toString(),
                dividerTimestamp,
                todayString,
                localIndex.toLong()
            )
            loadedHistory.add(divider)
            dividerLocalId = divider.localId
            dividerLabel = todayString
        } else {
            // Update the date marker to have had the earliest message timestamp
            if (previousInteractionLatestDate != null) {
                val calendar = Calendar.getInstance()
                calendar.time = previousInteractionLatestDate
                calendar.add(Calendar.SECOND, -30)
                val dividerTimestamp = calendar.time

                // Move the divider to a fresh local ID
                val updatedLocalId = index + 1
                dividerLocalId?.let {
                    for (message in chatMessageManager.messages) {
                        if (message.localId == it) {
                            message.localId = updatedLocalId
                            message.timestamp = dividerTimestamp
                            dividerLocalId = updatedLocalId
                            index = updatedLocalId
                            break
                        }
                    }
                }
            }
        }

        // Keep the generator in step with the local IDs used above
        chatLocalIdGenerator.counter.set(index)

        // By this point the counter has been set to `index`, so ids taken after this call come
        // after every id used above.
        chatMessageManager.loadChatHistory(loadedHistory)

        if (isReload) {
            // The new id comes from the counter after the loaded history. It is used for the local
            // id, sid, message index and sub-index before the listener is told.
            lastMessage?.let { lastMessage ->
                val localIndex = chatLocalIdGenerator.counter.incrementAndGet()
                lastMessage.localId = localIndex
                lastMessage.sid = localIndex.toString()
                lastMessage.messageIndex = localIndex.toLong()
                lastMessage.assignSubIndex(localIndex)
                messageListener?.onMessage(lastMessage)
            }
        }
    }
}
