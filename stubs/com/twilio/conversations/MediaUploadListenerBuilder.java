// Stand-in for Twilio Conversations' MediaUploadListenerBuilder: builds a MediaUploadListener from callbacks.
package com.twilio.conversations;

import com.twilio.util.ErrorInfo;

public class MediaUploadListenerBuilder {
    public interface OnStarted {
        void invoke();
    }

    public interface OnProgress {
        void invoke(long bytesSent);
    }

    public interface OnCompleted {
        void invoke(String mediaSid);
    }

    public interface OnFailed {
        void invoke(ErrorInfo errorInfo);
    }

    private OnStarted started;
    private OnProgress progress;
    private OnCompleted completed;
    private OnFailed failed;

    public MediaUploadListenerBuilder onStarted(OnStarted started) {
        this.started = started;
        return this;
    }

    public MediaUploadListenerBuilder onProgress(OnProgress progress) {
        this.progress = progress;
        return this;
    }

    public MediaUploadListenerBuilder onCompleted(OnCompleted completed) {
        this.completed = completed;
        return this;
    }

    public MediaUploadListenerBuilder onFailed(OnFailed failed) {
        this.failed = failed;
        return this;
    }

    public MediaUploadListener build() {
        final OnStarted s = started;
        final OnProgress p = progress;
        final OnCompleted c = completed;
        final OnFailed f = failed;
        return new MediaUploadListener() {
            @Override
            public void onStarted() {
                if (s != null) s.invoke();
            }

            @Override
            public void onProgress(long bytesSent) {
                if (p != null) p.invoke(bytesSent);
            }

            @Override
            public void onCompleted(String mediaSid) {
                if (c != null) c.invoke(mediaSid);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                if (f != null) f.invoke(errorInfo);
            }
        };
    }
}
