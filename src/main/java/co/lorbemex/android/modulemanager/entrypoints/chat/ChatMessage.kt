/*
 * A message is defined by toJson(); toMap() copies its top-level keys, so nested objects stay as
 * JSON values.
 */
package co.lorbemex.android.modulemanager.entrypoints.chat

import org.json.JSONObject

/**
 * A message a chat transport sends.
 */
interface ChatMessage {
    fun toJson(): JSONObject

    fun toMap(): HashMap<String, Any?> {
        val json = toJson()
        val map = HashMap<String, Any?>()
        json.keys().forEach { map[it] = json.opt(it) }
        return map
    }
}
