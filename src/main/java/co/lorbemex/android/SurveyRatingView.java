package co.lorbemex.android;

import android.widget.TextView;

import java.util.List;

/**
 * The survey form: one view per question, kept in the order the presenter adds them.
 */
public interface SurveyRatingView extends BaseView {

    void addRatingQuestion(int index, String displayText);

    void addRatingView(int index, String displayText);

    void addNumericScaleView(int index, String displayText, List<ValidAnswer> validAnswers);

    void addEnumeratedTextView(int index, String displayText, List<ValidAnswer> validAnswers);

    void addFreeFormView(int index, String displayText);

    void updateCharacterCount(int charCount, TextView textView);

    void updateRatingState(boolean showAlert, boolean isRatingSelected);

    void setSubmitIndicatorVisible(boolean isVisible);

    void setSubmitEnabled(boolean isEnabled);

    void showError(SurveyRetryState errorType);

    void showSuccess(String message);

    void close();
}
