package co.lorbemex.android

internal class DataForwardCallback(private val surveyRequestUseCase: SurveyRequestUseCase) : DataCallback {
    override fun onSuccess(data: Any) {
        // Throws ClassCastException if data is not a Survey.
        surveyRequestUseCase.callback.onSuccess(SurveyResponseValues(data as Survey))
    }

    override fun onFailure() {
        surveyRequestUseCase.callback.onError()
    }
}
