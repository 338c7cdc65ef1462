/*
 * Handles the survey submit result for SurveyRatingPresenter. Success clears all stored rating and
 * survey state, then either closes the view or shows success. Failure saves the presenter's
 * answers and sessionId before showing the retry state.
 */
package co.lorbemex.android;

public final class SurveySubmitCallback implements UseCase.ResponseCallback<SurveySubmitUseCase.SurveySubmitResult> {
    public final boolean closeOnSuccess;
    public final SurveyRatingPresenter presenter;

    public SurveySubmitCallback(SurveyRatingPresenter presenter, boolean closeOnSuccess) {
        this.presenter = presenter;
        this.closeOnSuccess = closeOnSuccess;
    }

    @Override
    public final void onSuccess(SurveySubmitUseCase.SurveySubmitResult result) {
        // Cleared before any view call, so the stored state is dropped even when closeOnSuccess is
        // set.
        presenter.localRepository.getRateRepository().clear();
        if (closeOnSuccess) {
            presenter.view.close();
        } else {
            presenter.view.showSuccess(presenter.sessionId);
        }
    }

    @Override
    public final void onError() {
        presenter.localRepository.getRateRepository().saveSurveyAnswers(new SurveyAnswers(presenter.answers));
        presenter.localRepository.getRateRepository().saveSurveySignOffText(presenter.sessionId);
        presenter.view.showError(SurveyRetryState.RE_TRY_SEND_SURVEY_DATA);
    }
}
