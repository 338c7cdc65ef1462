package co.lorbemex.android;

/**
 * Survey outcome: either submitted or skipped.
 */
public interface SurveyCallbacks {
    void onSurveySubmitted();
    void onSurveySkipped();
}
