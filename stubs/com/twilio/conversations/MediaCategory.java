// Stand-in for Twilio Conversations' MediaCategory: what a message's attached media is for.
package com.twilio.conversations;

public enum MediaCategory {
    MEDIA,
    BODY,
    HISTORY
}
