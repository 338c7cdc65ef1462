package co.lorbemex.android;

/**
 * UI contract for the call screen. Implementations render whatever state the caller pushes through
 * these methods.
 */
public interface CallScreen extends BaseView {

    /**
     * Show loading progress
     */
    void showLoading();

    /**
     * Hide loading progress
     */
    void hideLoading();

    /**
     * Show message
     *
     * @param message Message to be shown
     */
    void showMessage(String message);

    /**
     * Show status
     *
     * @param status Status message to be shown
     */
    void showStatus(String status);

    /**
     * Show connecting state UI
     */
    void showConnecting();

    /**
     * Show call ended state UI
     */
    void showCallEnded();

    /**
     * Show recording state UI
     */
    void showRecording();

    /**
     * Show dialog
     *
     * @param title Title of the dialog
     * @param message Message of the dialog
     * @param positiveText Positive button text
     * @param callback Callback for dialog actions
     */
    void showDialog(String title, String message, String positiveText,
                    Actions.Action callback);

    /**
     * Show details of call info
     *
     * @param title Title of call
     */
    void showTitle(String title);

    /**
     * Shows the secondary call info text that goes with the title from showTitle.
     */
    void showSubtitle(String subtitle);

    /**
     * Properly close UI of call
     */
    void finish();

    /**
     * Show error message
     *
     * @param code Error code
     * @param message Error message
     */
    void showError(int code, String message);

    /**
     * Set muted state of call and update UI
     *
     * @param muted Is muted or not
     */
    void setNextEnabled(boolean enabled);

    /**
     * Set video enabled state and update UI
     *
     * @param enabled Is video enabled or not
     */
    void setVideoEnabled(boolean enabled);

    /**
     * Show retry action item
     */
    void showRetry();

    /**
     * Static shortcuts over CallScreen for common dialog shapes.
     */
    final class CallScreenHelper {
        /**
         * Shows a dialog with only a message. Title, positive text and callback are all passed as
         * null, so showDialog must accept null for each of them.
         */
        public static void showDialog(CallScreen view,
                                      String message) {
            view.showDialog(null, message, null, null);
        }
    }
}
