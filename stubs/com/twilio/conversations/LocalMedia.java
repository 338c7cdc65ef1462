// Part of the Twilio Conversations stand-in: an uploaded media file, kept in a local file.
package com.twilio.conversations;

import android.net.Uri;
import java.io.File;

final class LocalMedia implements Media {
    private final String sid;
    private final String contentType;
    private final String filename;
    private final File file;
    private final MediaCategory category;

    LocalMedia(String sid, String contentType, String filename, File file) {
        this.sid = sid;
        this.contentType = contentType;
        this.filename = filename;
        this.file = file;
        this.category = MediaCategory.MEDIA;
    }

    @Override
    public String getSid() {
        return sid;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public String getFilename() {
        return filename;
    }

    @Override
    public long getSize() {
        return file.length();
    }

    @Override
    public MediaCategory getCategory() {
        return category;
    }

    String getContentUrl() {
        return Uri.fromFile(file).toString();
    }

    /**
     * Hands over a local file URI that does not expire. The SDK fetches a short-lived URL from the
     * service.
     */
    @Override
    public CancellationToken getTemporaryContentUrl(CallbackListener<String> listener) {
        final String url = getContentUrl();
        MainThread.post(() -> listener.onSuccess(url));
        return () -> { };
    }
}
