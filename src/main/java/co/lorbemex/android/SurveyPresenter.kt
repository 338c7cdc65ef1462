package co.lorbemex.android

import co.lorbemex.android.data.LocalRepository

internal class SurveyPresenter constructor(
    val view: ChatView2,
    val localRepository: LocalRepository,
    val useCaseHandler: UseCaseExecutor,
    val sendSurvey: SurveySubmitUseCase,
    val errorType: SurveyRetryState
)  {

    private var answers: Map<Int, String>? = null
    private var signOffText: String? = null

    fun loadSurvey() {
        val rateRespository = localRepository.getRateRepository()
        // Reads from the rate repository's shared preferences. A missing answers entry parses to
        // null, so answers stays null.
        val surveyAnswer = rateRespository.gson.fromJson(
            rateRespository.sharedPreferences.getString("co.lorbemex.android.survey.answers", null),
            SurveyAnswers::class.java
        )
        answers = surveyAnswer?.answers
        signOffText = localRepository.getRateRepository().sharedPreferences
            .getString("co.lorbemex.android.survey.sign_off_text", null)
    }

}
