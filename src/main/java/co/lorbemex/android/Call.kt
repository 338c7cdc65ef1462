/*
 * Holds a call record read from JSON by the Uson serializer: each field is filled from the key
 * named in its SerializedName. The status and type strings are converted through CallStatus and
 * CallTypeCodes on every read. The derived flags (active, voicemail, terminal, redialable,
 * escalating) and the participant lookups are all computed from these fields each time they are
 * read; nothing is cached.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.domain.agent.Agent
import co.lorbemex.android.commons.libs.uson.SerializedName

class Call : Communication {
    @SerializedName("type")
    private var type: String? = null

    @SerializedName("status")
    private var status: String? = null

    @SerializedName("fail_reason")
    internal var failReason: String? = null

    @SerializedName("recording_permitted")
    val isRecordingPermitted: Boolean = false

    @SerializedName("agent_sid")
    private var agentSid: String? = null

    @SerializedName("end_user_sid")
    private var endUserSid: String? = null

    @SerializedName("key")
    private var key: String? = null

    @SerializedName("region")
    internal var region: String? = null

    @SerializedName("voip_provider")
    internal var voipProvider: String? = null

    @SerializedName("created_at")
    private var createdAt: String? = null

    @SerializedName("scheduled_at")
    internal var scheduledAt: String? = null

    @SerializedName("phone_number")
    internal var callerNumber: String? = null

    @SerializedName("selected_menu")
    private var selectedMenu: IdNamePair? = null

    @SerializedName("participants")
    internal var participants: List<UjetAgent>? = null

    @SerializedName("announcement_interval")
    val announcementInterval = 0

    /**
     * The JSON key is "deflections", but the field and its accessors use the name escalations.
     */
    @SerializedName("deflections")
    private var escalations: List<Escalation>? = null

    fun getEscalations(): List<Escalation>? = escalations

    /**
     * True while one of the call's escalations is not finished yet.
     */
    val isEscalating: Boolean
        get() = escalations?.any { it.status != "finished" } == true

    val active: Boolean
        get() {
            // A status that CallStatus does not map, or a null status, counts as inactive.
            // Voicemail counts as active, but VoicemailReceived and VoicemailRead do not.
            val callStatus = callStatus ?: return false
            return (callStatus == CallStatus.Scheduled
                    || callStatus == CallStatus.Queued
                    || callStatus == CallStatus.Assigned
                    || callStatus == CallStatus.VaAssigned
                    || callStatus == CallStatus.Connecting
                    || callStatus == CallStatus.Connected
                    || callStatus == CallStatus.VaConnected
                    || callStatus == CallStatus.Voicemail)
        }

    val isVoicemail: Boolean
        get() {
            val callStatus = callStatus ?: return false
            return (callStatus == CallStatus.Voicemail
                    || callStatus == CallStatus.VoicemailReceived
                    || callStatus == CallStatus.VoicemailRead)
        }

    override val communicationName: String
        get() = "call"

    override val channelName: String
        get() = "calls"

    val endUserId: Int
        get() {
            // Only the first end_user participant that is not finished is used. The result is -1
            // when there is none or its participantId is null.
            participants?.find {
                it.type == "end_user" && it.status != "finished"
            }?.let {
                return it.participantId ?: -1
            }
            return -1
        }

    fun getFailReason(): String? {
        return failReason
    }

    @JvmName("participantList") internal fun getParticipants(): List<UjetAgent>? {
        return participants
    }

    fun getRegion(): String? {
        return region
    }

    fun getScheduledAt(): String? {
        return scheduledAt
    }

    /**
     * The agent of the last connected agent or virtual agent participant, or null when there is
     * none.
     */
    fun getActiveAgent(): Agent? =
        participants?.lastOrNull { it.isAgent() && it.status == "connected" }?.agent

    val selectedMenuId: Int
        get() = selectedMenu?.id?.toInt() ?: 0

    override fun toString(): String {
        return "$type@$id"
    }

    val callStatus: CallStatus?
        get() = CallStatus.fromValue(status)

    val typeCode: Int
        get() = CallTypeCodes.fromName(type)

    fun getVoipProvider(): String? {
        return voipProvider
    }

    val isRedialable: Boolean
        get() {
            if (isVoicemail) {
                return false
            } else if (CallTypeCodes.fromName(type) == 2) {
                return false
            }

            return true
        }

    /**
     * Returns true if the call is resolved by a virtual agent and has no human agent transfer.
     */
    fun isVirtualAgentHandled(): Boolean {
        // First check if there's no human agent in the call now.
        if (agent == null && virtualAgent != null) {
            val parts = participants
            if (parts != null && parts.isNotEmpty()) {
                if (parts.any { it.type == "virtual_agent" && it.status == "finished" }) {
                    val connectedParts = participants ?: return false
                    if (connectedParts.any { it.type == "virtual_agent" && it.status == "connected" }) {
                        return false
                    }
                    val agentParts = participants ?: return false
                    return !agentParts.any { it.type == "agent" && it.status != "finished" }
                }
            }
        }
        return false
    }

    val isTerminal: Boolean
        get() {
            val callStatus = callStatus
            // A null or unmapped status counts as not terminal.
            return callStatus?.isFinished() == true
        }

    constructor() : super()

    constructor(id: Int) : super() {
        this.id = id
        // A call built from an id alone gets the type name for code 1; every other field stays
        // null or default until set.
        type = CallTypeCodes.getName(1)
    }
}
