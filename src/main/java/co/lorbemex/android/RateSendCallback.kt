/*
 * Handles the result of sending a rating for a communication. A failed request only re-enables
 * submitting, so the stored rating is kept. Any HTTP response, success or not, is logged, clears
 * the stored rating and shows the sent state.
 */
package co.lorbemex.android

import java.net.HttpURLConnection

internal class RateSendCallback(
        private val communication: Communication,
        private val owner: RatingPresenter
) : ApiCallback<RatingResponse> {

    /**
     * The stored rating is not cleared here, so it stays available for another attempt.
     */
    override fun onFailure(request: HttpRequest, t: Throwable) {
        AppLogger.logWarning(t, "Rate send error [%s %d]",
                communication.channelName, communication.id)
        // The view is touched only while active, because the callback can arrive after the screen
        // is gone.
        if (owner.view.isActive()) {
            owner.view.setSubmitting(false)
        }
    }

    override fun onResponse(request: HttpRequest, response: HttpResponse<RatingResponse>) {
        val statusCode = response.statusCode
        if (statusCode == HttpURLConnection.HTTP_OK) {
            AppLogger.logInfo("Rate send success [%s %d]",
                    communication.channelName, communication.id)
        } else {
            AppLogger.logWarningMessage("Rate send error with code %d [%s %d]",
                    statusCode, communication.channelName, communication.id)
        }
        // the stored rating is dropped whatever the response code
        owner.localRepository.rateRepository.clear()
        if (owner.view.isActive()) {
            owner.view.showRatingSent()
        }
    }

}
