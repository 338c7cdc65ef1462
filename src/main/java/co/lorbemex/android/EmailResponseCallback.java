/*
 * Adapts an HTTP callback for EmailResponse to a DataCallback. Only a 200 with a non-null body
 * reaches onSuccess. A null body, any other status code or a transport failure reaches onFailure,
 * and the last two are also logged.
 */
package co.lorbemex.android;

import java.net.HttpURLConnection;

public final class EmailResponseCallback implements ApiCallback<EmailResponse> {
    public final DataCallback callback;

    @Override
    public final void onFailure(HttpRequest req, Throwable t) {
        AppLogger.logError(t, "Failed to get Send Email Response");
        callback.onFailure();
    }

    @Override
    public final void onResponse(HttpRequest req, HttpResponse<EmailResponse> resp) {
        int responseCode = resp.statusCode;
        if (responseCode == HttpURLConnection.HTTP_OK) {
            EmailResponse emailResponse = resp.body;
            if (emailResponse != null) {
                callback.onSuccess(emailResponse);
            } else {
                callback.onFailure();
            }
        } else {
            // Any status other than 200 lands here, including other 2xx codes such as 201, and is
            // logged with the raw body text.
            AppLogger.logWarningMessage("Not expected response code: %d, message: %s",
                    responseCode, resp.bodyText);
            callback.onFailure();
        }
    }

    public EmailResponseCallback(SubmitCallback subscribeCallback) {
        callback = subscribeCallback;
    }
}
