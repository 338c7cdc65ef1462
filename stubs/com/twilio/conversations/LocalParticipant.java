// Part of the Twilio Conversations stand-in: a participant held in memory.
package com.twilio.conversations;

final class LocalParticipant implements Participant {
    private final String sid;
    private final String identity;
    private final Conversation conversation;

    LocalParticipant(String sid, String identity, Conversation conversation) {
        this.sid = sid;
        this.identity = identity;
        this.conversation = conversation;
    }

    @Override
    public String getSid() {
        return sid;
    }

    @Override
    public String getIdentity() {
        return identity;
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }
}
