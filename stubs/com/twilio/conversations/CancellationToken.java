// Stand-in for Twilio Conversations' CancellationToken: cancels a pending request.
package com.twilio.conversations;

public interface CancellationToken {
    void cancel();
}
