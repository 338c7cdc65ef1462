/*
 * Chat message that also implements the module manager's ChatMessage entry point. Its constructors
 * only forward to the base class, and toMap explicitly uses the entry point interface's
 * implementation.
 */
package co.lorbemex.android.commons.domain.chat.message.base

import co.lorbemex.android.modulemanager.entrypoints.chat.ChatMessage as ChatMessageEntryPoint
import java.util.Date
import java.util.HashMap

abstract class SendableChatMessage : ChatMessage, ChatMessageEntryPoint {

    constructor() : super()

    constructor(localId: Int, sid: String, timestamp: Date, messageIndex: Long) :
            super(localId, sid, timestamp, messageIndex)

    constructor(localId: Int, timestamp: Date) : super(localId, timestamp)

    override fun toMap(): HashMap<String, Any?> = super<ChatMessageEntryPoint>.toMap()
}
