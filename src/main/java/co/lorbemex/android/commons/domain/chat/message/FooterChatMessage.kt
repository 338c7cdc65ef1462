package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage

/**
 * Stands for a custom footer row of the chat list.
 */
class FooterChatMessage : ChatMessage()
