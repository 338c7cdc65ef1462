package co.lorbemex.android;

/**
 * Interface definition for a view that shows up survey details
 */

public interface SurveyView extends BaseView {
    /**
     * Shows the survey.
     */
    void showSurvey();

    /**
     * Enables or disables the submit button.
     *
     * @param shouldEnable true to enable the button
     **/
    void setSubmitEnabled(boolean shouldEnable);

    /**
     * set visibility of the view
     *
     * @param isVisible true for visible, false otherwise
     **/
    void setVisible(boolean isVisible);

    /**
     * set loading of the survey
     *
     * @param isLoading true to show, false to dismiss
     **/
    void setLoading(boolean isLoading);

    /**
     * show error screen
     **/
    void showError();
}
