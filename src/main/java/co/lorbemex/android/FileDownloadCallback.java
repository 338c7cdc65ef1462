/*
 * Download callback that writes the body of an HTTP 200 response to the destination file. It
 * reports the outcome on the main thread by posting runnables that receive this object. A
 * successful copy posts DelayedTaskRunner. A failed write deletes the file and posts
 * TaskFailureRunnable, and so do any other status code and a transport failure.
 */
package co.lorbemex.android;

import android.os.Handler;
import android.os.Looper;

import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.commons.util.FileUtil;
import co.lorbemex.android.commons.util.IOUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class FileDownloadCallback implements DownloadCallback {
    public final File destination;
    public final TaskCallback callback;
    public final String fileName;
    public final String url;

    public FileDownloadCallback(File destination, String fileName, String url,
                                TaskCallback callback) {
        this.destination = destination;
        this.fileName = fileName;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpRequest request, HttpResponseData response) {
        final int statusCode = response.getStatusCode();
        // Only 200 counts; any other code, such as 206 or a redirect, is logged and reported as
        // failure, and the body is not read.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            final InputStream inputStream = response.getInputStream();
            try {
                FileUtil.copyInputStreamToFile(inputStream, destination);
                // Posting to the main looper runs the result on the UI thread, whatever thread
                // delivered the response.
                new Handler(Looper.getMainLooper()).post(new DelayedTaskRunner(this));
            } catch (Exception e) {
                AppLogger.logWarning(e, "Failed to write file %s", fileName);
                // Removes a partly written file, so a failed write leaves no truncated copy at
                // destination.
                destination.delete();
                new Handler(Looper.getMainLooper()).post(new TaskFailureRunnable(this));
            } finally {
                // Runs on both the success and the failure path, so the response stream is always
                // closed after a 200.
                IOUtil.closeQuietly(inputStream);
            }
        } else {
            AppLogger.logWarningMessage("Failed to download %s with code %d", url, statusCode);
            new Handler(Looper.getMainLooper()).post(new TaskFailureRunnable(this));
        }

    }

    @Override
    public void onFailure(HttpRequest request, IOException e) {
        AppLogger.logWarning(e, "Failed to download %s", url);
        new Handler(Looper.getMainLooper()).post(new TaskFailureRunnable(this));
    }
}
