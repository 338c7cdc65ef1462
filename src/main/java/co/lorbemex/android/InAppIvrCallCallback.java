/*
 * Adapts an HTTP call to a DataCallback. Only status 200 passes the body text on as a success. Any
 * other status reports failure, and so does a transport failure, which is also logged with its
 * throwable.
 */
package co.lorbemex.android;

import java.net.HttpURLConnection;

public final class InAppIvrCallCallback implements ApiCallback<String> {

    public final DataCallback callback;

    @Override
    public final void onFailure(HttpRequest event, Throwable t) {
        AppLogger.logError(t, "Failed to inform InAppIvrCall");
        this.callback.onFailure();
    }

    @Override
    public final void onResponse(HttpRequest event, HttpResponse<String> response) {
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            this.callback.onSuccess(response.bodyText);
        } else {
            this.callback.onFailure();
        }
    }

    public InAppIvrCallCallback(ChatCallback chatCallback) {
        this.callback = chatCallback;
    }
}
