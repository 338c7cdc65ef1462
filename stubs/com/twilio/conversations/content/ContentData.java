// Stand-in for Twilio Conversations' content.ContentData: the rich content of a templated message.
package com.twilio.conversations.content;

public interface ContentData {
    String getBody();
}
