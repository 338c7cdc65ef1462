/*
 * Carries one conversation's state, read status and participant list; service is the only field
 * declared nullable.
 */
package com.galtara.walker.model.chat

data class ConversationBackendResponse(

        val sid: String,
        val active: Boolean,
        val lastMessage: String ,
        val lastMessageTime: String,
        val hasUnreadMessages: Boolean,
        val lastReadTime: String,
        val participants: List<BackendParticipant>,
        val service: BackendService?
)
