/*
 * Turns an HTTP string response into a DataCallback outcome. A status of 200 passes the body text
 * to onSuccess. Any other status is logged with its code and body and then reported as onFailure,
 * and so is a transport error.
 */
package co.lorbemex.android;

import java.net.HttpURLConnection;

public final class ClientEventResponseCallback implements ApiCallback<String> {
    public final DataCallback callback;

    public ClientEventResponseCallback(ClientEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpRequest httpRequest, HttpResponse<String> httpResponse) {
        int statusCode = httpResponse.statusCode;
        // Only HTTP_OK counts as success, so a 201 or 204 also goes to onFailure.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            callback.onSuccess(httpResponse.bodyText);
        } else {
            AppLogger.logWarningMessage("Not expected response code: %d, message: %s", statusCode, httpResponse.bodyText);
            callback.onFailure();
        }
    }

    @Override
    public void onFailure(HttpRequest httpRequest, Throwable throwable) {
        AppLogger.logError(throwable, "Failed to get Send Email Response");
        callback.onFailure();
    }
}
