/*
 * Adapts a data callback to survey submission: the data is cast to String and wrapped in
 * SurveySubmitResult, and failures map to onError.
 */
package co.lorbemex.android

internal class StringDataCallback(private val surveySubmitUseCase: SurveySubmitUseCase) : DataCallback<Any> {
    override fun onSuccess(data: Any) {
        surveySubmitUseCase.callback.onSuccess(SurveySubmitUseCase.SurveySubmitResult(data as String))
    }

    override fun onFailure() {
        surveySubmitUseCase.callback.onError()
    }
}
