// Stand-in for Twilio Conversations' StatusListener: success or failure of a call without a result.
package com.twilio.conversations;

import com.twilio.util.ErrorInfo;

public interface StatusListener {
    void onSuccess();

    default void onError(ErrorInfo errorInfo) {
    }
}
