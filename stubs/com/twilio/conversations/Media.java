// Stand-in for Twilio Conversations' Media: a file attached to a message.
package com.twilio.conversations;

public interface Media {
    String getSid();

    String getContentType();

    String getFilename();

    long getSize();

    MediaCategory getCategory();

    /** Hands a URL the media can be read from to the listener. */
    CancellationToken getTemporaryContentUrl(CallbackListener<String> listener);
}
