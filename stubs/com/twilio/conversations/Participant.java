// Stand-in for Twilio Conversations' Participant: a member of a conversation.
package com.twilio.conversations;

public interface Participant {
    enum UpdateReason {
        ATTRIBUTES,
        LAST_READ_MESSAGE_INDEX,
        LAST_READ_TIMESTAMP
    }

    String getSid();

    String getIdentity();

    Conversation getConversation();
}
