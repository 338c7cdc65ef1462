/*
 * Uploads a batch of photos for one communication after every task sharing pendingCount has run.
 * Only the run that brings the shared counter to zero or below does any work. That run posts all
 * paths from filesById in one JSON request. When the reply arrives, each matched file is marked
 * Uploaded in the repository and removed from failedFiles, and whatever remains in failedFiles is
 * marked Failed. The listener and notifyStatus are then told both outcomes.
 */
package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.data.model.MediaUploadResult
import java.util.concurrent.atomic.AtomicInteger

/**
 * failedFiles is changed in place: uploaded files are removed from it, so whatever is left after
 * the reply is reported as failed.
 */
internal class MediaUploadTask(
    private val owner: CommunicationMediaUploader,
    private val pendingCount: AtomicInteger,
    private val filesById: HashMap<String, MediaFile>,
    private val failedFiles: MutableList<MediaFile>,
    private val photoType: String,
    private val communication: Communication,
    private val maxPhotos: Int
) : Runnable {

    override fun run() {
        // With pendingCount at 3, the first two runs see 2 and 1 and return; the third sees 0 and
        // performs the upload.
        if (pendingCount.decrementAndGet() > 0) {
            return
        }
        // With no files to send, everything in failedFiles is marked failed and reported.
        if (filesById.isEmpty()) {
            failAllFiles()
            return
        }
        val api = owner.api
        val channelName = communication.channelName
        val communicationId = communication.id
        // The keys are file paths; server results are matched back to MediaFile objects by path.
        val paths = filesById.keys

        val uploadCallback = object : TaskCallback<Array<MediaUploadResult>> {
            override fun onTaskSuccess(result: Array<MediaUploadResult>) {
                val uploadedFiles = ArrayList<MediaFile>()
                for (uploadedMedia in result) {
                    // Results whose path is not in filesById are ignored.
                    val mediaFile = filesById[uploadedMedia.path]
                    if (mediaFile != null) {
                        val repository = owner.mediaFileRepository
                        val mediaId = uploadedMedia.mediaId
                        // Storage is reloaded before each edit and saved after it, so every
                        // matched result costs one load and one save.
                        repository.loadFromStorage()
                        for (storedFile in repository.files) {
                            if (mediaFile.localId == storedFile.localId) {
                                storedFile.mediaId = mediaId
                                storedFile.status = MediaFile.Status.Uploaded
                            }
                        }
                        repository.saveToStorage()
                        uploadedFiles.add(mediaFile)
                        failedFiles.remove(mediaFile)
                    }
                }
                // With three files and two uploaded, "finished" is reported with 2, and then
                // "failed" is reported with 0 for the remaining file.
                if (uploadedFiles.isNotEmpty()) {
                    owner.mediaFileRepository.notifyStatus(photoType, uploadedFiles.size, "finished")
                }
                if (failedFiles.isNotEmpty()) {
                    owner.mediaFileRepository.notifyStatus(photoType, 0, "failed")
                }
                for (file in failedFiles) {
                    markFailed(file)
                }
                owner.listener?.onUploadedWithFailures(uploadedFiles.toTypedArray(), failedFiles.toTypedArray())
            }

            override fun onTaskFailure() {
                failAllFiles()
            }
        }

        val requestBody = PhotoUploadPayload()
        // maxPhotos is sent as the smart action id only when positive; zero or a negative value
        // leaves it unset.
        if (maxPhotos > 0) {
            PhotoUploadPayload.setSmartActionId(requestBody, maxPhotos)
        }
        // The list must be set before getPhoto is called below, since the safe call would
        // otherwise skip every add.
        PhotoUploadPayload.setPhoto(requestBody, ArrayList<PhotoUploadPayload.PhotoFile>())
        for (path in paths) {
            val photo = PhotoUploadPayload.PhotoFile()
            photo.setPath(path)
            photo.setPhotoType(photoType)
            PhotoUploadPayload.getPhoto(requestBody)?.add(photo)
        }
        PhotoUploadPayload.setMultiple(requestBody, true)
        PhotoUploadPayload.setPhotoType(requestBody, photoType)
        // For channelName "chat" and id 42, the path becomes "chat/42/photos".
        val request = HttpRequest.Builder(api.baseUrl, "{commType}/{commId}/{mediaType}", HttpMethod.Post)
            .withPathParam(channelName, "commType")
            .withPathParam(communicationId, "commId")
            .withPathParam("photos", "mediaType")
            .withJsonContent(api.serializer.serialize(requestBody))
            .build()
        // The adapter routes the API response to onTaskSuccess or onTaskFailure.
        api.apiRunner.enqueue(request, Array<MediaUploadResult>::class.java, TaskCallbackAdapter(uploadCallback))
    }

    /**
     * Marks every remaining file as failed and notifies the listener
     */
    private fun failAllFiles() {
        for (file in failedFiles) {
            markFailed(file)
        }
        // The failed notification always carries a count of 0, whatever the number of failed
        // files.
        owner.mediaFileRepository.notifyStatus(photoType, 0, "failed")
        owner.listener?.onUploadedWithFailures(arrayOf<MediaFile>(), failedFiles.toTypedArray())
    }

    /**
     * Files are matched by localId, and the whole repository is reloaded and saved for each file.
     */
    private fun markFailed(file: MediaFile) {
        val repository = owner.mediaFileRepository
        repository.loadFromStorage()
        for (storedFile in repository.files) {
            if (file.localId == storedFile.localId) {
                storedFile.status = MediaFile.Status.Failed
            }
        }
        repository.saveToStorage()
    }
}
