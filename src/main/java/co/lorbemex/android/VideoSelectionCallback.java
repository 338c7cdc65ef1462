/*
 * Responds to a video selection task, updating the presenter's view only while it is active.
 */
package co.lorbemex.android;

import co.lorbemex.android.common.TaskCallback;

public final class VideoSelectionCallback implements TaskCallback {
    public final UploadVideosPresenter presenter;

    public VideoSelectionCallback(UploadVideosPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTaskSuccess(Object param) {
        // param must be a Number, or the cast throws.
        AppLogger.logDebug("Selected the video with local id is %d", Integer.valueOf(((Number) param).intValue()));
        // An inactive view gets no callbacks.
        if (presenter.view.isActive()) {
            presenter.view.onVideoSelected();
        }
    }

    @Override
    public void onTaskFailure() {
        AppLogger.logWarningMessage("Failed to select the video");
        if (presenter.view.isActive()) {
            presenter.view.hideProgress();
        }
        // Pending uploads start even when the view is inactive.
        presenter.uploadPendingVideos();
    }
}
