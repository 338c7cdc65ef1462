/*
 * Chains the two upload steps: once the upload target is obtained, it uploads the media file and
 * reports the outcome to the given callback. Failures are passed straight through.
 */
package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.commons.domain.MediaFile

class UploadTaskCallback(private val apiManager: ApiManager, private val mediaFile: MediaFile, callback: MediaFileTaskCallback) : TaskCallback<UploadTarget> {
    private val callback: TaskCallback<String> = callback

    override fun onTaskFailure() {
        callback.onTaskFailure()
    }

    override fun onTaskSuccess(presignedPost: UploadTarget) {
        apiManager.uploadFile(presignedPost, MediaUploadInfo(mediaFile), callback)
    }

}
