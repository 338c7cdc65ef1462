/*
 * Outgoing notification event sent over the chat channel as JSON. toJson writes type "noti" and
 * the event name, and adds the detail object only when it is not null.
 */
package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.chat.message.base.SendableChatMessage
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

/**
 * Send remote notification over chat channel
 */
class SendableNotificationMessage(
    localId: Int,
    timestamp: Date,
    private val event: String,
    private val detail: JSONObject? = null
) : SendableChatMessage(localId, timestamp) {

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            // A JSONException is logged as a warning instead of thrown, and the object is returned
            // with whatever keys were put before the failure.
            try {
                put("type", "noti")
                put("event", event)
                detail?.let { put("detail", it) }
            } catch (e: JSONException) {
                logger.w(e, "failed convert notification message to json")
            }
        }
    }

}
