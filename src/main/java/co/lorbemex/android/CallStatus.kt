/*
 * Maps the server's call status strings to enum constants: each constant carries its wire string
 * in value. Every lookup returns null on null input or no match, and fromName tries the constant's
 * own name before falling back to the wire string.
 */
package co.lorbemex.android

/**
 * Status of a call as the server names it.
 */
enum class CallStatus(val value: String) {
    Scheduled("scheduled"),
    Queued("queued"),
    Assigned("assigned"),
    VaAssigned("va_assigned"),
    Connecting("connecting"),
    Connected("connected"),
    VaConnected("va_connected"),
    Switching("switching"),
    Recovered("recovered"),
    Voicemail("voicemail"),
    VoicemailRecorded("voicemail_recorded"),
    VoicemailReceived("voicemail_received"),
    VoicemailRead("voicemail_read"),
    VoicemailFailed("voicemail_failed"),
    Finished("finished"),
    Failed("failed");

    /**
     * Only Finished and Failed end a call; VoicemailFailed does not count as finished.
     */
    fun isFinished(): Boolean = this == Finished || this == Failed

    companion object {
        @JvmStatic
        fun fromValue(value: String?): CallStatus? = values().firstOrNull { it.value == value }

        @JvmStatic
        fun fromString(value: String?): CallStatus? = fromValue(value)

        @JvmStatic
        fun fromName(name: String?): CallStatus? = values().firstOrNull { it.name == name } ?: fromValue(name)
    }
}
