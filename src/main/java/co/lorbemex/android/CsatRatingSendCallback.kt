/*
 * Handles the result of sending a rating for mRate. On a network failure, the current score and
 * comment are saved and the view gets showEnded. On any HTTP response, the rating store is cleared
 * and the view gets showLoading. View calls run only while the view reports isActive, but the
 * storage steps run either way.
 */
package co.lorbemex.android

import java.net.HttpURLConnection

internal class CsatRatingSendCallback(@JvmField val mRate: Communication,
                                @JvmField val mPresenter: CsatRatingPresenter) : ApiCallback<RatingResponse> {
    /**
     * This session's score and comment are stored, so the resend dialog can send them again.
     */
    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        val channelName = mRate.channelName
        val id = mRate.id

        // The channel name and ID in each log line identify which rating failed.
        AppLogger.logWarning(throwable, "Rate send error [%s %d]", channelName, id)

        if (mPresenter.view.isActive) {
            mPresenter.view.setSubmitting(false)
        }

        // Keep current session answers for the resend dialog
        mPresenter.localRepository.rateRepository.saveRatingValue(mPresenter.score)
        mPresenter.localRepository.rateRepository.saveFeedback(mPresenter.ratingComment)

        // Show error message
        if (mPresenter.view.isActive) {
            mPresenter.view.showEnded()
        }
    }

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<RatingResponse>) {
        val code = response.statusCode
        val channelName = mRate.channelName
        val id = mRate.id
        if (code == HttpURLConnection.HTTP_OK) {
            AppLogger.logInfo("Rate send success [%s %d]", channelName, id)
        } else {
            AppLogger.logWarningMessage("Rate send error with code %d [%s %d]", code, channelName, id)
        }

        if (mPresenter.view.isActive) {
            mPresenter.view.setSubmitting(false)
        }

        // This runs for every status code. A non-200 answer is only logged, and the saved rating
        // is dropped just as on success.
        mPresenter.localRepository.rateRepository.clear()
        // Show success message
        if (mPresenter.view.isActive) {
            mPresenter.view.showLoading()
        }
    }
}
