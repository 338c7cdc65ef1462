/*
 * Sends a survey's answers for one communication through the smart-action API client. The reply
 * comes back to this use case through a string-data callback.
 */
package co.lorbemex.android

class SurveySubmitUseCase internal constructor(
    private val surveyRepository: SmartActionApiClient
) : UseCase<SurveySubmitUseCase.SurveySubmitParams, SurveySubmitUseCase.SurveySubmitResult>() {

    class SurveySubmitParams(
        val communicationType: String, val communicationId: Int,
        val answers: HashMap<Int, String>
    ) : UseCase.RequestModel

    class SurveySubmitResult(data: String) : UseCase.ResponseModel

    /**
     * The callback is built with this use case, so request results are reported back through it.
     */
    private val surveyCallback: StringDataCallback = StringDataCallback(this)

    override fun execute(values: SurveySubmitParams) {
        surveyRepository.sendRequestWithParams(
            values.communicationType,
            values.communicationId,
            values.answers,
            surveyCallback
        )
    }

}
