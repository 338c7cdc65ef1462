// Stand-in for Twilio Conversations' NotificationPayload: reads a Conversations push message.
package com.twilio.conversations;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class NotificationPayload {
    public enum Type {
        UNKNOWN,
        NEW_MESSAGE,
        ADDED_TO_CONVERSATION,
        REMOVED_FROM_CONVERSATION
    }

    private final Map<String, String> data;

    public NotificationPayload(Map<String, String> data) {
        this.data = data != null ? new HashMap<>(data) : new HashMap<>();
    }

    public NotificationPayload(Bundle bundle) {
        this.data = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value != null) {
                    data.put(key, value.toString());
                }
            }
        }
    }

    private String get(String key) {
        String value = data.get(key);
        return value != null ? value : "";
    }

    public Type getType() {
        switch (get("twi_message_type")) {
            case "twilio.conversations.new_message":
                return Type.NEW_MESSAGE;
            case "twilio.conversations.added_to_conversation":
                return Type.ADDED_TO_CONVERSATION;
            case "twilio.conversations.removed_from_conversation":
                return Type.REMOVED_FROM_CONVERSATION;
            default:
                return Type.UNKNOWN;
        }
    }

    public String getConversationSid() {
        return get("conversation_sid");
    }

    public String getMessageSid() {
        return get("message_sid");
    }

    public long getMessageIndex() {
        try {
            return Long.parseLong(get("message_index"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getAuthor() {
        return get("author");
    }

    public String getBody() {
        return get("twi_body");
    }

    public String getTitle() {
        return get("twi_title");
    }

    public String getSound() {
        return get("twi_sound");
    }
}
