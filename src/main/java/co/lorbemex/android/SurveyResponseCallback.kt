/*
 * Turns the survey fetch response into a success or failure call on the forwarding callback. Only
 * a 200 response with a parsed survey succeeds.
 */
package co.lorbemex.android

import java.net.HttpURLConnection

class SurveyResponseCallback internal constructor(private val callback: DataForwardCallback)
    : ApiCallback<Survey> {
    override fun onFailure(request: HttpRequest, t: Throwable) {
        AppLogger.logError(t, "Failed to get Survey Response")
        callback.onFailure()
    }

    /**
     * A 200 response with no parsed body fails without a log. Other codes are logged with their
     * body text.
     */
    override fun onResponse(request: HttpRequest, response: HttpResponse<Survey>) {
        val statusCode = response.statusCode
        if (statusCode == HttpURLConnection.HTTP_OK) {
            val survey = response.body
            if (survey != null) {
                callback.onSuccess(survey)
            } else {
                callback.onFailure()
            }
        } else {
            AppLogger.logWarningMessage("Not expected response code: %d, message: %s",
                    statusCode, response.bodyText)
            callback.onFailure()
        }
    }

}
