package co.lorbemex.android;

/**
 * UI contract for the scheduled call screen. The caller sets the time text, shows the buttons and
 * opens the time picker, and finish closes the view.
 */
public interface RecordingView extends BaseView {

    void setTimeText(String timeString);

    void showButtons();

    void openTimePicker();

    void onTimeSelected();

    void onScheduleAccepted();

    void dismissDialog();

    void clearCallNotification();

    /**
     * Finish recording view
     */
    void finish();
}
