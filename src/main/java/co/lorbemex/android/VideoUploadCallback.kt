package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.data.model.MediaUploadResult

/**
 * Stores the outcome of one video upload and reports it as the video smart action's status.
 */
internal class VideoUploadCallback(
    private val uploader: CommunicationMediaUploader,
    private val mediaFile: MediaFile
) : TaskCallback<MediaUploadResult> {

    override fun onTaskSuccess(result: MediaUploadResult) {
        setStatus(MediaFile.Status.Uploaded)
        uploader.mediaFileRepository.notifyStatus("video", 1, "finished")
    }

    override fun onTaskFailure() {
        setStatus(MediaFile.Status.Failed)
        uploader.mediaFileRepository.notifyStatus("video", 0, "failed")
        uploader.listener?.onUploadedWithFailures(arrayOf(), arrayOf(mediaFile))
    }

    private fun setStatus(status: MediaFile.Status) {
        val repository = uploader.mediaFileRepository
        repository.loadFromStorage()
        for (storedFile in repository.files) {
            if (storedFile.localId == mediaFile.localId) {
                storedFile.status = status
            }
        }
        repository.saveToStorage()
    }
}
