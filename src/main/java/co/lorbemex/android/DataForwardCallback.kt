/*
 * Adapts a data callback to the survey request use case: the data is cast to Survey and wrapped in
 * SurveyResponseValues, and failures map to onError.
 */
package co.lorbemex.android

internal class DataForwardCallback(private val surveyRequestUseCase: SurveyRequestUseCase) : DataCallback<Any> {
    override fun onSuccess(data: Any) {
        surveyRequestUseCase.callback.onSuccess(SurveyRequestUseCase.SurveyResponseValues(data as Survey))
    }

    override fun onFailure() {
        surveyRequestUseCase.callback.onError()
    }
}
