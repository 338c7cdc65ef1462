package com.galtara.walker.ui.chat;

import android.content.Intent;
import android.net.Uri;

import com.twilio.conversations.CallbackListener;
import com.twilio.util.ErrorInfo;
import com.galtara.chatlibrary.manager.WAGChatLoggingSource;
import com.galtara.chatlibrary.manager.WagChatLogging;

/**
 * Defines a callback listener for the video URL retrieval
 */
class VideoUrlCallbackListener implements CallbackListener<String> {
    final ChatMessageActivity activity;

    VideoUrlCallbackListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    public void onVideoUrlReceived(String videoUrl) {
        // Open the video in an external player
        Uri uri = Uri.parse(videoUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");

        WagChatLogging.logSuccess(
                WAGChatLoggingSource.FRONTEND,
                "ChatMessageActivity",
                "onCreate.OnSuccess",
                "Successful video play",
                "Successful video play"
        );

        // Started from the activity passed in, so the player opens on top of the chat.
        activity.startActivity(intent);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Runs the interface's default error handling before logging the failure.
        CallbackListener.super.onError(errorInfo);
        WagChatLogging.logError(
                WAGChatLoggingSource.TWILIO, // Error coming from Twilio
                "ChatMessageActivity",
                "onCreate.OnError",
                "noVideoUrl",
                "Download Video URL Failure");
    }

    @Override
    public void onSuccess(String videoUrl) {
        onVideoUrlReceived(videoUrl);
    }
}
