package co.lorbemex.android

/**
 * What a session event reports about one communication: its menu, type and id, the message counts
 * of a chat, and for an ended session who ended it and how long it lasted.
 */
class SessionEventData(
    @JvmField val menu: SessionMenuData,
    @JvmField val type: String,
    @JvmField val sessionId: String?,
    @JvmField val endUserIdentifier: String?,
    @JvmField val endUserMessages: Int,
    @JvmField val agentMessages: Int,
    @JvmField val agentName: String?,
    @JvmField val endedBy: String?,
    @JvmField val duration: String?,
    @JvmField val customData: UjetCustomData?,
    @JvmField val preferredChannel: UjetPreferredChannel? = null
)
