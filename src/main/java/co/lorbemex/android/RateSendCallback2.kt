package co.lorbemex.android

internal class RateSendCallback2(@JvmField val mRate: Communication,
                                @JvmField val mPresenter: RatePresenter2) : ApiCallback<RatingResponse> {
    /**
     * Only this session's score and comment are removed. Other rate repository data stays.
     */
    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        val channelName = mRate.channelName
        val id = mRate.id

        AppLogger.logWarning(throwable, "Rate send error [%s %d]", channelName, id)

        // Every view call checks isActive, since the result can arrive after the view has gone.
        if (mPresenter.view.isActive) {
            mPresenter.view.setLoading(false)
        }

        // Remove current session answers
        mPresenter.localRepository.rateRepository.removeRating(mPresenter.score)
        mPresenter.localRepository.rateRepository.removeRating(mPresenter.ratingComment)

        // Show error message
        if (mPresenter.view.isActive) {
            mPresenter.view.showFailure()
        }
    }

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<RatingResponse>) {
        val code = response.statusCode
        val channelName = mRate.channelName
        val id = mRate.id
        // A non-200 code is only logged. It still clears the rate repository and shows success.
        if (code == 200) {
            AppLogger.logInfo("Rate send success [%s %d]", channelName, id)
        } else {
            AppLogger.logWarningMessage("Rate send error with code %d [%s %d]", code, channelName, id)
        }

        if (mPresenter.view.isActive) {
            mPresenter.view.setLoading(false)
        }

        mPresenter.localRepository.rateRepository.clear()
        // Show success message
        if (mPresenter.view.isActive) {
            mPresenter.view.showSuccess()
        }
    }
}
