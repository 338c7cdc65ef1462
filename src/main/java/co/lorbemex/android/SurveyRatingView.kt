/*
 * The survey presenter makes one add call per question it shows and passes the question's id, not
 * a position, as index; csat maps to addRatingQuestion and star to addRatingView.
 */
package co.lorbemex.android

import android.widget.TextView

/**
 * The survey form: one view per question, kept in the order the presenter adds them.
 */
interface SurveyRatingView : BaseView {

    fun addRatingQuestion(index: Int, displayText: String)

    fun addRatingView(index: Int, displayText: String)

    /**
     * The presenter calls this only after checking that validAnswers is non-empty, and skips scale
     * questions without them.
     */
    fun addNumericScaleView(index: Int, displayText: String, validAnswers: List<ValidAnswer>)

    fun addEnumeratedTextView(index: Int, displayText: String, validAnswers: List<ValidAnswer>)

    fun addFreeFormView(index: Int, displayText: String)

    fun updateCharacterCount(charCount: Int, textView: TextView)

    fun updateRatingState(showAlert: Boolean, isRatingSelected: Boolean)

    fun setSubmitIndicatorVisible(isVisible: Boolean)

    fun setSubmitEnabled(isEnabled: Boolean)

    fun showError(errorType: SurveyRetryState)

    fun showSuccess(message: String?)

    fun close()
}
