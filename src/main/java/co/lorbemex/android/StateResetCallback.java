/*
 * Ends an attachment download run by setting the owning AttachmentDownloader to DOWNLOADS_FINISHED
 * when the task reports back; the result object passed on success is ignored.
 */
package co.lorbemex.android;

import co.lorbemex.android.common.TaskCallback;

public final class StateResetCallback implements TaskCallback {
    public final AttachmentDownloader owner;

    public StateResetCallback(AttachmentDownloader owner) {
        this.owner = owner;
    }

    // Both outcomes put the downloader into the same state
    @Override
    public void onTaskSuccess(Object o) {
        owner.setState(AttachmentDownloader.DownloadState.DOWNLOADS_FINISHED);
    }

    @Override
    public void onTaskFailure() {
        owner.setState(AttachmentDownloader.DownloadState.DOWNLOADS_FINISHED);
    }
}
