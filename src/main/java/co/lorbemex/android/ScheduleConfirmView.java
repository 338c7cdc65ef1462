package co.lorbemex.android;

import java.util.Date;

/**
 * Confirmation of a scheduled call, driven by RatePresenter.
 */
public interface ScheduleConfirmView extends BaseView {
    void showScheduledCallAt(Date scheduledAt);

    void showNoScheduledCall();

    /**
     * Opens the survey.
     */
    void showRateDialog();

    /**
     * Opens the rating screen.
     */
    void showRatePrompt();

    void finish();
}
