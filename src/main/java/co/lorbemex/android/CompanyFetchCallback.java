/*
 * Turns an HTTP response for a company into DataCallback success or failure: only status 200 with
 * a non-null body succeeds.
 */
package co.lorbemex.android;

import java.net.HttpURLConnection;

public final class CompanyFetchCallback implements ApiCallback<Company> {
    public final DataCallback<Company> callback;

    public CompanyFetchCallback(DataCallback<Company> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpRequest request, HttpResponse<Company> response) {
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            if (response.body != null) {
                callback.onSuccess(response.body);
            } else {
                callback.onFailure();
            }
        } else {
            // Any other status, including other 2xx codes, logs the code and raw body text and
            // then fails.
            String message = response.bodyText;
            int code = response.statusCode;
            String fmt = "Not expected response code: %d, message: %s";
            AppLogger.logWarningMessage(fmt, code, message);
            callback.onFailure();
        }
    }

    @Override
    public void onFailure(HttpRequest request, Throwable throwable) {
        // The caller is told of the failure before the throwable is logged.
        callback.onFailure();
        AppLogger.logError(throwable, "Failed to get the company from the server");
    }
}
