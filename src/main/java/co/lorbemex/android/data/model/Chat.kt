/*
 * A deserialized chat. Its raw status string maps to an AssignmentState, its hold and timeout
 * flags sit behind getters, and its channel names are fixed to chat.
 */
package co.lorbemex.android.data.model

import co.lorbemex.android.AssignmentState
import co.lorbemex.android.Communication
import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * A chat as the server returns it.
 */
class Chat : Communication() {
    @SerializedName("status")
    internal var rawStatus: String? = null

    /**
     * Matches rawStatus against each state's value; null or an unknown value yields Queued.
     */
    val status: AssignmentState
        get() = AssignmentState.values().firstOrNull { it.value == rawStatus } ?: AssignmentState.Queued

    @SerializedName("duration")
    var duration: String? = null

    @SerializedName("hold_enabled")
    private var holdEnabled: Boolean = false

    @SerializedName("timed_out")
    private var timedOut: Boolean = false

    /**
     * A val that only deserialization sets; otherwise it stays false.
     */
    @SerializedName("ended_by_agent")
    val isEndedByAgent: Boolean = false

    @SerializedName("region")
    var transportConfig: String? = null

    @SerializedName("provider_type")
    var providerType: String? = null

    /**
     * Filled from the JSON key conversation_sid, not from a key matching the property name.
     */
    @SerializedName("conversation_sid")
    var accessToken: String? = null

    fun isHoldEnabled(): Boolean = holdEnabled

    fun isTimedOut(): Boolean = timedOut

    override val channelName: String
        get() = "chat"

    override val communicationName: String
        get() = "chats"
}
