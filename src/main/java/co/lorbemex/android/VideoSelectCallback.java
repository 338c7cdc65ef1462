/*
 * Reacts to a video selection task. Success logs the local id and tells the presenter; failure
 * logs a warning and, if the view is active, shows an error and closes it.
 */
package co.lorbemex.android;

import co.lorbemex.android.common.TaskCallback;

public final class VideoSelectCallback implements TaskCallback {
    public final ChatPresenter presenter;

    public VideoSelectCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onTaskSuccess(Object localId) {
        // localId must be an Integer, or the cast throws.
        AppLogger.logDebug("Selected the video with local id is %d", (Integer) localId);
        presenter.onVideoSelected();
    }

    @Override
    public final void onTaskFailure() {
        AppLogger.logWarningMessage("Failed to select the video");

        if (presenter.view.isActive()) {
            presenter.view.showError();
            presenter.view.close();
        }
    }
}
