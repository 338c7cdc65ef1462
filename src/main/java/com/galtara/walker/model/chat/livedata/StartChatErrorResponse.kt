/*
 * Holds a start-chat error body. CHAT_FORCED_CLOSED is the exact message text sent for a
 * forced-closed channel.
 */
package com.galtara.walker.model.chat.livedata

data class StartChatErrorResponse(val message: String? = null) {
    companion object {
        const val CHAT_FORCED_CLOSED = "Chat channel could not be created because it is in a forced close state"
    }
}
