package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

import java.util.Locale

/**
 * JSON keys come from the SerializedName annotations, so renaming a property keeps the wire format
 * but changing an annotation value does not.
 */
class CallRequest {
    /**
     * Verifiable call, if requesting verifiable call
     */
    @SerializedName("verifiable")
    var verifiable = false

    /**
     * Phone number for call
     */
    @SerializedName("phone_number")
    var phoneNumber: String? = null

    /**
     * Cobrowsable call, if requesting cobrowsable call
     */
    @SerializedName("cobrowsable")
    var cobrowsable = false

    class CallOptions {
        /**
         * Menu id to use for call
         */
        @SerializedName("menu_id")
        var menuId: Int? = null

        /**
         * Type of call
         */
        @SerializedName("type")
        var callType: String? = null

        /**
         * Recording permission
         */
        @SerializedName("recording_permission")
        var recordingPermission: String? = null

        /**
         * Voicemail reason, or null
         */
        @SerializedName("voicemail_reason")
        var voicemailReason: String? = null

        /**
         * VoIP provider, or null
         */
        @SerializedName("voip_provider")
        var voipProvider: String? = null

        /**
         * Language code to use for call, or null
         */
        @SerializedName("lang")
        var language: String? = null

        /**
         * Time string if this is a scheduled call
         */
        @SerializedName("scheduled_at")
        var scheduledAt: String? = null

        /**
         * Ticket ID if this is a ticket-related call
         */
        @SerializedName("ticket_id")
        var ticketId: String? = null

        /**
         * Defaults to an empty CustomData, so it is never null unless assigned.
         */
        @SerializedName("custom_data")
        var customData: CustomData = CustomData()

        override fun toString(): String {
            // Locale.ENGLISH keeps %d digits ASCII on any device; recordingPermission and
            // customData are left out.
            return String.format(Locale.ENGLISH,
                    "%s{menuId=%d, type=%s, voicemail=%s, voip=%s, lang=%s, scheduled=%s, ticketId=%s}",
                    CallOptions::class.java.simpleName, menuId, callType, voicemailReason,
                    voipProvider, language, scheduledAt, ticketId)
        }
    }

    class CustomData {
        /**
         * Signed custom data, or null
         */
        @SerializedName("signed")
        var signedCustomData: String? = null

        /**
         * Unsigned custom data, or null
         */
        @SerializedName("unsigned")
        var unsignedCustomData: Map<String, Map<String, Any>>? = null
    }

    /**
     * Defaults to a fresh CallOptions, so callers can set call fields without creating one.
     */
    @SerializedName("call")
    var call: CallOptions = CallOptions()

    override fun toString(): String {
        // Only whether a phone number is set is printed, never the number itself.
        return String.format(
            Locale.ENGLISH,
            "%s{verifiable=%s, phoneNumber=%s, cobrowsable=%s, call=%s}",
            CallRequest::class.java.simpleName,
            verifiable,
            phoneNumber != null,
            cobrowsable,
            call
        )
    }
}
