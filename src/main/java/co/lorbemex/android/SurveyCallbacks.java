package co.lorbemex.android;

/**
 * Survey outcome: either closed or cancelled.
 */
public interface SurveyCallbacks {
    void onSurveyClosed();
    void onSurveyCancelled();
}
