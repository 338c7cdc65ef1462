/*
 * Base model for a chat message, holding its identity (localId, sid), its ordering data
 * (messageIndex, messageSubIndex and timestamps) and its delivery status. Server messages are
 * built with a sid and an index. Locally created messages get a local timestamp, and its epoch
 * milliseconds become their index. compareTo and assignSubIndex read these fields.
 */
package co.lorbemex.android.commons.domain.chat.message.base

import androidx.annotation.IntRange
import androidx.annotation.Keep
import co.lorbemex.android.commons.domain.agent.Agent
import co.lorbemex.android.commons.domain.chat.message.ChatMessageStatus
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.entrypoints.log.Logger
import java.util.Date

abstract class ChatMessage : Comparable<ChatMessage> {

    var localId: Int = 0

    var sid: String? = null

    var messageIndex: Long? = null

    var messageSubIndex: Double? = null

    var localTimestamp: Date? = null

    private lateinit var rawTimestamp: Date

    /**
     * Reads prefer localTimestamp, but writes go only to rawTimestamp, so once localTimestamp is
     * set, assigning this has no visible effect on reads.
     */
    var timestamp: Date
        get() = localTimestamp ?: rawTimestamp
        set(value) {
            rawTimestamp = value
        }

    var messageStatus: ChatMessageStatus = ChatMessageStatus.Sending

    protected val logger: Logger = EntryPointFactory.provideEntryPoint(Logger::class.java)

    @Keep
    constructor() {
        rawTimestamp = Date()
    }

    constructor(@IntRange(from = 1) localId: Int, sid: String, timestamp: Date, messageIndex: Long) {
        this.localId = localId
        rawTimestamp = timestamp
        this.sid = sid
        this.messageIndex = messageIndex
    }

    constructor(@IntRange(from = 1) localId: Int, localTimestamp: Date) {
        this.localId = localId
        this.localTimestamp = localTimestamp
        this.rawTimestamp = localTimestamp

        val intervalFromEpoch = localTimestamp.time
        // For example, a message created at 1700 ms after epoch gets messageIndex 1700.
        messageIndex = intervalFromEpoch
    }

    open val senderAgent: Agent?
        get() = null

    open fun messageByEndUser(): Boolean = false

    /**
     * Messages without an index sort after indexed ones, and two unindexed messages compare equal.
     * Two indexed messages are ordered by rawTimestamp, ignoring localTimestamp.
     */
    override fun compareTo(other: ChatMessage): Int {
        if (messageIndex != null) {
            // check the significant index first
            return when {
                other.messageIndex == null -> -1
                else -> rawTimestamp.compareTo(other.rawTimestamp)
            }
        }
        return if (other.messageIndex == null) 0 else 1
    }

    fun assignSubIndex(index: Int) {

        messageSubIndex = if (messageIndex != null) {
            // For example, messageIndex 5000 with index 3 gives 5000.3.
            messageIndex!! + index / 10.0
        } else {
            null
        }
    }
}
