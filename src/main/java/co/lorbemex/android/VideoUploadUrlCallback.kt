package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.data.model.MediaUploadResult

/**
 * Uploads the video to the presigned target once it is known; UrlTaskCallback then registers the
 * uploaded key with the communication.
 */
internal class VideoUploadUrlCallback(
    private val api: ApiClient2,
    private val mediaFile: MediaFile,
    private val commType: String,
    private val commId: Int,
    private val smartActionId: Int,
    private val callback: TaskCallback<MediaUploadResult>
) : TaskCallback<UploadTarget> {

    override fun onTaskSuccess(result: UploadTarget) {
        api.uploadFile(
            result, MediaUploadInfo(mediaFile),
            UrlTaskCallback(api, commType, commId, result, smartActionId, callback)
        )
    }

    override fun onTaskFailure() {
        callback.onTaskFailure()
    }
}
