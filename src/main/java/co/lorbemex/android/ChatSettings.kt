/*
 * Deserialized chat settings with nullable transcript and preview flags, each null when not set;
 * only the message preview flag is exposed.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

internal data class ChatSettings(
    @SerializedName("email_transcripts")
    private val emailTranscripts: Boolean? = null,

    @SerializedName("message_preview")
    private val messagePreview: Boolean? = null
) {
    fun getMessagePreview(): Boolean? = messagePreview
}
