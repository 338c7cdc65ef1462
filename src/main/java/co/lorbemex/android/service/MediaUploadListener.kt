/*
 * Logs upload outcomes with their file counts at verbose level; UjetCallService keeps one instance
 * for SmartActionManager.initializePushEvents, and its onDestroy clears the uploader's listener.
 */
package co.lorbemex.android.service

import co.lorbemex.android.AppLogger
import co.lorbemex.android.CommunicationMediaUploader
import co.lorbemex.android.commons.domain.MediaFile

class MediaUploadListener : CommunicationMediaUploader.UploadListener {
    override fun onUploadedWithFailures(mediaFiles: Array<MediaFile>, failedFiles: Array<MediaFile>) {
        AppLogger.logVerbose("%d files uploaded, %d files failed", mediaFiles.size, failedFiles.size)
    }

    override fun onUploaded(mediaFiles: Array<MediaFile>) {
        AppLogger.logVerbose("Start uploading %d media files", mediaFiles.size)
    }
}
