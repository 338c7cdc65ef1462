/*
 * Drives a survey screen across two start calls. The first call asks SurveyRequestUseCase, on the
 * IO executor, for the questions of the stored rating's communication, with SurveyDataCallback
 * receiving the result. A later call, once questions is filled, renders them through sendAnswers.
 * Answers are kept by question ID, and submit is enabled whenever at least one exists. With no
 * stored rating, the view closes at once.
 */
package co.lorbemex.android

import co.lorbemex.android.data.LocalRepository

internal class SurveyRatingPresenter(@JvmField val view: SurveyRatingView,
                               @JvmField val localRepository: LocalRepository,
                               @JvmField val useCaseHandler: UseCaseExecutor,
                               @JvmField val getSurvey: SurveyRequestUseCase,
                               @JvmField val sendSurvey: SurveySubmitUseCase) {

    // Survey question
    @JvmField
    var questions: List<SurveyQuestion>? = null

    // User answers
    @JvmField
    val answers = HashMap<Int, String>()

    /**
     * Set on the first start so the survey request is made at most once per presenter.
     */
    @JvmField
    var mStarted: Boolean = false
    @JvmField
    var finished: Boolean = false
    @JvmField
    var sessionId: String? = null
    /**
     * Set when a csat question is rendered; nothing in this class resets it.
     */
    @JvmField
    var csatAnswered: Boolean = false

    /**
     * Save the answer. Submit button will be enabled if there is an answer.
     *
     * @param questionId The ID of the question.
     * @param answerKey  The value of answer.
     */
    fun saveAnswer(questionId: Int, answerKey: String) {
        // An empty key clears that question's answer. For example, answers {7: "4"} followed by
        // saveAnswer(7, "") leaves the map empty and disables submit.
        if (answerKey.length > 0) {
            answers[questionId] = answerKey
        } else {
            answers.remove(questionId)
        }

        view.setSubmitEnabled(!answers.isEmpty())
    }

    /**
     * Request survey parameters
     */
    fun start() {
        // Submit stays disabled with the indicator showing until the request's callback responds.
        if (!mStarted) {
            view.setSubmitIndicatorVisible(true)
            view.setSubmitEnabled(false)
            mStarted = true
            val communication = localRepository.rateRepository.storedRating
            // Request parameters
            if (communication != null) {
                val requestValue = SurveyRequestUseCase.SurveyRequestValues(
                        communication.channelName, communication.id)
                useCaseHandler.executeOnIo(
                        getSurvey, requestValue, SurveyDataCallback(this))
            } else {
                view.setSubmitIndicatorVisible(false)
                view.close()
            }
        } else if (questions != null && questions!!.size > 0) {
            view.setSubmitEnabled(!answers.isEmpty())
            sendAnswers()
        }
    }

    /**
     * Send the answer to view and set the question value
     */
    fun sendAnswers() {
        if (questions == null) {
            return
        }

        for (i in questions!!) {
            // Questions without an ID or display text are skipped.
            val questionId = i.id ?: continue
            val displayText = i.displayText
            if (displayText.isNullOrEmpty()) {
                continue
            }

            when (i.type) {
                "free-form" -> {
                    view.addFreeFormView(questionId, displayText)
                }
                "csat" -> {
                    csatAnswered = true
                    view.addRatingQuestion(questionId, displayText)
                }
                "star" -> {
                    view.addRatingView(questionId, displayText)
                }
                "scale" -> {
                    // Scale and enumeration questions need valid answers to offer; without them,
                    // the question is skipped.
                    if (i.validAnswers.isNullOrEmpty()) {
                        continue
                    }
                    view.addNumericScaleView(questionId, displayText, i.validAnswers!!)
                }
                "enumeration" -> {
                    if (i.validAnswers.isNullOrEmpty()) {
                        continue
                    }
                    view.addEnumeratedTextView(questionId, displayText, i.validAnswers!!)
                }
                else -> {
                    // Clear answers and close the view
                    localRepository.rateRepository.clear()
                    // The loop keeps going after close, so any later questions are still handed to
                    // the view.
                    view.close()
                }
            }
        }
    }

}
