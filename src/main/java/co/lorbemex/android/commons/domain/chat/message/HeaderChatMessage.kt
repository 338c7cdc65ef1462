package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage

/**
 * Stands for the custom header row of the chat list.
 */
class HeaderChatMessage : ChatMessage()
