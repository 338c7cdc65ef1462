// Stand-in for Twilio Conversations' MediaUploadListener: progress of a media upload.
package com.twilio.conversations;

import com.twilio.util.ErrorInfo;

public interface MediaUploadListener {
    void onStarted();

    void onProgress(long bytesSent);

    void onCompleted(String mediaSid);

    void onFailed(ErrorInfo errorInfo);
}
