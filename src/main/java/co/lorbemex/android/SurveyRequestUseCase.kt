package co.lorbemex.android

/**
 * Use case for requesting Survey.
 */
internal class SurveyRequestUseCase(
        val surveyRepository: SmartActionApiClient
) : UseCase<SurveyRequestUseCase.SurveyRequestValues, SurveyRequestUseCase.SurveyResponseValues>() {

    /**
     * Results of the survey request go through this callback, which refers back to this use case.
     */
    val surveyCallback = DataForwardCallback(this)

    /**
     * Data passed to A [UseCase] object when executing.
     */
    class SurveyRequestValues(val communicationType: String, val callId: Int) : UseCase.RequestModel

    /**
     * Data received from [SurveyRequestUseCase] once executed successfully.
     */
    class SurveyResponseValues(
            val data: Survey) : UseCase.ResponseModel

    override fun execute(requestModel: SurveyRequestValues) {
        // requestModel must be a SurveyRequestValues; null or any other type throws.
        val requestValues = requestModel as SurveyRequestValues
        surveyRepository.sendRequest(requestValues.communicationType, requestValues.callId, surveyCallback)
    }
}
