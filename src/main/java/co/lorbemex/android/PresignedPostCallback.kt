/*
 * Handles the step after an upload target arrives for one media part. On success it uploads the
 * file to that target, handing the target, part index and part count to UrlTaskCallback, which
 * reports to the delegate. A failure to get a target goes straight to the delegate.
 */
package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.data.model.MediaUploadResult

internal class PresignedPostCallback(
    private val apiManager: ApiManager,
    private val mediaFile: MediaFile,
    private val fileName: String,
    private val partIndex: Int,
    private val partCount: Int,
    private val delegate: TaskCallback<MediaUploadResult>
) : TaskCallback<UploadTarget> {

    override fun onTaskSuccess(presignedPost: UploadTarget) {
        // Upload files
        apiManager.uploadFile(
            presignedPost, MediaUploadInfo(mediaFile),
            UrlTaskCallback(
                apiManager, fileName, partIndex, presignedPost, partCount, delegate
            )
        )
    }

    override fun onTaskFailure() {
        delegate.onTaskFailure()
    }

}
