/*
 * Builds a chat preview made of the message text and a timestamp string. It exposes the preview in
 * the two forms ChatMessage asks for, a JSONObject and a HashMap, both keyed chat_preview and
 * chat_preview_updated_at. from stamps the current time through one shared GMT formatter. The
 * constructor accepts any timestamp string as given.
 */
package co.lorbemex.android.commons.domain.chat.message

import android.annotation.SuppressLint
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.entrypoints.chat.ChatMessage
import co.lorbemex.android.modulemanager.entrypoints.log.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

data class ChatMessagePreview constructor(
    val message: String,
    val timestamp: String
) : ChatMessage {
    /**
     * Looked up once per instance at construction and used only to warn when JSON conversion
     * fails.
     */
    private val logger = EntryPointFactory.provideEntryPoint(Logger::class.java)

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            // A failing put is logged, and the partly filled object is still returned instead of
            // throwing.
            try {
                put("chat_preview", message)
                put("chat_preview_updated_at", timestamp)
            } catch (e: JSONException) {
                logger.w(e, "failed convert message preview to json")
            }
        }
    }

    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
                "chat_preview" to message,
                "chat_preview_updated_at" to timestamp
        )
    }

    companion object {
        /**
         * One formatter is shared by all callers; SimpleDateFormat is not thread-safe, so it is used
         * only under its own lock. 'Z' is a literal, so the zone must stay GMT.
         */
        @SuppressLint("SimpleDateFormat")
        private val dateFormat: SimpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }

        /**
         * Formats the current time with millisecond precision. The lock is held only around the
         * format call.
         */
        fun from(message: String): ChatMessagePreview {
            return ChatMessagePreview(
                    message,
                    synchronized(dateFormat) { dateFormat.format(
                            Calendar.getInstance().time
                    ) }
            )
        }
    }
}
