// Stand-in for Twilio Conversations' Conversation: a chat holding its messages and participants.
package com.twilio.conversations;

import java.io.InputStream;
import java.util.List;

public interface Conversation {
    enum ConversationStatus {
        JOINED,
        NOT_PARTICIPATING
    }

    enum SynchronizationStatus {
        NONE,
        IDENTIFIER,
        METADATA,
        ALL,
        FAILED;

        public boolean isAtLeast(SynchronizationStatus other) {
            return this != FAILED && compareTo(other) >= 0;
        }

        public int getValue() {
            return ordinal();
        }
    }

    enum UpdateReason {
        STATUS,
        LAST_CONSUMED_MESSAGE_INDEX,
        UNIQUE_NAME,
        FRIENDLY_NAME,
        ATTRIBUTES,
        LAST_MESSAGE,
        NOTIFICATION_LEVEL,
        STATE
    }

    interface MessageBuilder {
        MessageBuilder setBody(String body);

        MessageBuilder setSubject(String subject);

        MessageBuilder setAttributes(Attributes attributes);

        MessageBuilder addMedia(InputStream inputStream, String contentType, String filename, MediaUploadListener listener);

        UnsentMessage build();

        default CancellationToken buildAndSend(CallbackListener<Message> listener) {
            return build().send(listener);
        }
    }

    interface UnsentMessage {
        CancellationToken send(CallbackListener<Message> listener);
    }

    String getSid();

    String getUniqueName();

    String getFriendlyName();

    Attributes getAttributes();

    ConversationStatus getStatus();

    SynchronizationStatus getSynchronizationStatus();

    List<Participant> getParticipantsList();

    Participant getParticipantByIdentity(String identity);

    MessageBuilder prepareMessage();

    void getLastMessages(int count, CallbackListener<List<Message>> listener);

    void getMessagesBefore(long index, int count, CallbackListener<List<Message>> listener);

    void getMessageByIndex(long index, CallbackListener<Message> listener);

    Long getLastMessageIndex();

    Long getLastReadMessageIndex();

    void setAllMessagesRead(CallbackListener<Long> listener);

    void getUnreadMessagesCount(CallbackListener<Long> listener);

    void setFriendlyName(String friendlyName, StatusListener listener);

    void typing();

    void addListener(ConversationListener listener);

    void removeListener(ConversationListener listener);

    void removeAllListeners();
}
