/*
 * Holds survey state restored from the rate repository's preferences. loadSurvey deserialises the
 * saved survey answers into a map and reads the saved sign-off text.
 */
package co.lorbemex.android

import co.lorbemex.android.data.LocalRepository

internal class SurveyPresenter constructor(
    @JvmField val view: SurveyErrorView,
    @JvmField val localRepository: LocalRepository,
    val useCaseHandler: UseCaseExecutor,
    val sendSurvey: SurveySubmitUseCase,
    val errorType: SurveyRetryState
)  {

    internal var answers: Map<Int, String>? = null
    @JvmField internal var signOffText: String? = null

    fun loadSurvey() {
        // Both fields stay null until loadSurvey runs. answers is also null when no SurveyAnswers
        // object is deserialised.
        val rateRespository = localRepository.getRateRepository()
        val surveyAnswer = rateRespository.serializer.fromJson(
            rateRespository.preferences.getString("co.lorbemex.android.survey.answers", null),
            SurveyAnswers::class.java
        )
        answers = surveyAnswer?.answers
        signOffText = localRepository.getRateRepository().preferences
            .getString("co.lorbemex.android.survey.sign_off_text", null)
    }

}
