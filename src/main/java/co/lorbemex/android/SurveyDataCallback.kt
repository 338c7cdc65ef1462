/*
 * Handles the survey data fetched for the rating screen, and hides the submit indicator in both
 * outcomes. On success it stores the questions on the presenter, and the sign-off text as its
 * sessionId. It then sends answers if there are questions; otherwise it clears the stored rating
 * and closes. On error it shows a retry for fetching the survey.
 */
package co.lorbemex.android

internal class SurveyDataCallback(private val mPresenter: SurveyRatingPresenter) :
    UseCase.ResponseCallback<SurveyRequestUseCase.SurveyResponseValues> {
    override fun onSuccess(response: SurveyRequestUseCase.SurveyResponseValues) {
        mPresenter.view.setSubmitIndicatorVisible(false)
        mPresenter.questions = response.data.questions
        mPresenter.sessionId = response.data.signOffText
        val questions = mPresenter.questions
        if (questions != null && questions.isNotEmpty()) {
            mPresenter.sendAnswers()
        } else {
            // No survey questions: clear the stored rating
            mPresenter.localRepository.rateRepository.clear()
            // Close survey view
            mPresenter.view.close()
        }
    }

    override fun onError() {
        mPresenter.view.setSubmitIndicatorVisible(false)
        mPresenter.view.showError(SurveyRetryState.RE_TRY_GET_SURVEY_DATA)
    }

}
