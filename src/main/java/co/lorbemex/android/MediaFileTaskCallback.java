/*
 * Records a successful upload's file name against its MediaFile in a shared map, then runs the
 * completion task. A failure skips the record but still runs the completion task, so onComplete
 * runs once for each result reported.
 */
package co.lorbemex.android;

import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.commons.domain.MediaFile;

import java.util.HashMap;

public final class MediaFileTaskCallback implements TaskCallback<String> {
    public final HashMap filesByName;
    public final MediaFile mediaFile;
    public final Runnable onComplete;

    /**
     * The MediaUploadTask is stored only as a Runnable, so only run is ever called on it.
     */
    public MediaFileTaskCallback(HashMap filesByName, MediaFile mediaFile, MediaUploadTask onComplete) {
        this.filesByName = filesByName;
        this.mediaFile = mediaFile;
        this.onComplete = onComplete;
    }

    @Override
    public final void onTaskFailure() {
        onComplete.run();
    }

    @Override
    public final void onTaskSuccess(String fileName) {
        // The uploads of one batch end on several io threads, and all put into the same map.
        synchronized (filesByName) {
            filesByName.put(fileName, mediaFile);
        }
        // Runs outside the lock, so the completion task never runs while holding the map's
        // monitor.
        onComplete.run();
    }
}
