package co.lorbemex.android

class SurveyDataCallback(private val mPresenter: SurveyPresenter2) :
    UseCase.ResponseCallback<GetSurvey.SurveyResponseValues> {
    /**
     * Questions and session id are stored on the presenter first, so they are set when sendAnswers
     * is called.
     */
    override fun onSuccess(response: GetSurvey.SurveyResponseValues) {
        mPresenter.view.showLoading(false)
        mPresenter.questions = response.data.getQuestions()
        mPresenter.sessionId = response.data.getSessionId()
        val questions = mPresenter.questions
        // A null list and an empty list are treated the same.
        if (questions != null && questions.isNotEmpty()) {
            mPresenter.sendAnswers()
        } else {
            // No survey questions: clear the stored rating
            mPresenter.localRepository.rateRepository.clearRating()
            // Close survey view
            mPresenter.view.close()
        }
    }

    override fun onError() {
        mPresenter.view.showLoading(false)
        // The retry state ties the retry to fetching the survey data again.
        mPresenter.view.showRetry(SurveyRetryState.RE_TRY_GET_SURVEY_DATA)
    }

}
