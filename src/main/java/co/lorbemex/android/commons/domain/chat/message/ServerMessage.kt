/*
 * Outgoing server message that refers to another message by its id. toJson tags it with type
 * "server_message" and visibility "task_virtual_agent".
 */
package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.chat.message.base.SendableChatMessage
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class ServerMessage(
    messageId: Int,
    localId: Int,
    timestamp: Date
) : SendableChatMessage(localId, timestamp) {

    private var messageId: Int? = messageId

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            // On a JSONException a warning is logged, and the object is returned holding only the
            // keys put before the failure.
            try {
                put("type", "server_message")
                put("visibility", "task_virtual_agent")
                put("message_id", messageId)
            } catch (e: JSONException) {
                logger.w(e, "failed convert task va message to json")
            }
        }
    }
}
