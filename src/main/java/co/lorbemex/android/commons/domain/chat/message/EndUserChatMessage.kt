/*
 * Text message written by the end user, built only through two factories. createPending takes no
 * sid or messageIndex, while createSent takes both, and each routes to the matching constructor of
 * SendableChatMessage. messageByEndUser always returns true, and toJson emits a text payload
 * holding the local id and the content.
 */
package co.lorbemex.android.commons.domain.chat.message

import androidx.annotation.IntRange
import co.lorbemex.android.commons.domain.chat.message.base.SendableChatMessage
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

class EndUserChatMessage : SendableChatMessage {
    /**
     * Assigned in both constructors, so it is set whichever factory is used.
     */
    val message: String

    override fun messageByEndUser(): Boolean = true

    private constructor(
        @IntRange(from = 1) localId: Int, timestamp: Date,
        message: String
    ) : super(localId, timestamp) {
        this.message = message
    }

    private constructor(
        @IntRange(from = 1) localId: Int, sid: String, timestamp: Date,
        message: String, messageIndex: Long
    ) : super(localId, sid, timestamp, messageIndex) {
        this.message = message
    }

    /**
     * Builds the type, local_id and content keys; a JSONException is logged rather than thrown,
     * and the partly filled object is returned.
     */
    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("type", "text")
            jsonObject.put("local_id", localId)
            jsonObject.put("content", this.message)
        } catch (e: JSONException) {
            logger.w(e, "failed convert end user message to json")
        }

        return jsonObject
    }

    companion object {
        @JvmStatic
        fun createPending(
            localId: Int, timestamp: Date, message: String
        ): EndUserChatMessage {
            return EndUserChatMessage(localId, timestamp, message)
        }

        @JvmStatic
        fun createSent(
            localId: Int, sid: String, timestamp: Date, message: String,
            messageIndex: Long
        ): EndUserChatMessage {
            return EndUserChatMessage(
                localId,
                sid,
                timestamp,
                message,
                messageIndex
            )
        }
    }
}
