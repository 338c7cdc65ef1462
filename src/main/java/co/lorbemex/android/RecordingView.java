package co.lorbemex.android;

/**
 * UI contract for the recording screen. The caller drives start, pause and reset, and finish
 * closes the view.
 */
public interface RecordingView extends BaseView {

    /**
     * Tell view to start recording
     */
    void startRecording();

    /**
     * Tell view to pause recording
     */
    void pauseRecording();

    /**
     * Reset current states of recording
     */
    void resetRecording();

    /**
     * Finish recording view
     */
    void finish();

    /**
     * Show discard dialog for cancel and continue recording
     */
    void showDiscardDialog();

    /**
     * Show saving state
     */
    void showSaving();

    /**
     * Update file name text view
     *
     * @param folderActivity Name of the file to be shown
     */
    void showFileName(String folderActivity);
}
