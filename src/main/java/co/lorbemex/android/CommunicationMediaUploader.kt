/*
 * Starts uploads of pending and failed media files of one type for a communication. The files are
 * marked Uploading and saved to storage. Then one upload-target POST is enqueued per file. Videos
 * use presigned-post and video callbacks. Photos and screenshots go through uploadPhotos, where
 * every file shares one MediaUploadTask, a counter and a URL map. The optional listener is
 * notified from uploadMedia once the requests are enqueued.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.domain.MediaFile
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

class CommunicationMediaUploader
constructor(internal val api: ApiManager, internal val mediaFileRepository: UploadRepository) {

    // Only uploadMedia calls this listener, and only with onUploaded. uploadPhotos on its own
    // never calls it.
    var listener: UploadListener? = null

    interface UploadListener {
        fun onUploaded(uploaded: Array<MediaFile>)
        fun onUploadedWithFailures(uploaded: Array<MediaFile>, failed: Array<MediaFile>)
    }

    fun uploadMedia(communication: Communication, mediaType: MediaFile.Type, maxAttempts: Int) {
        AppLogger.logVerbose("Start uploading %s", mediaType.name.lowercase(Locale.getDefault()))
        val files: ArrayList<MediaFile> = ArrayList()
        // Pending files come first, then failed ones, so retries are queued after new uploads.
        files.addAll(mediaFileRepository.filterByStatusAndType(MediaFile.Status.Pending, mediaType))
        files.addAll(mediaFileRepository.filterByStatusAndType(MediaFile.Status.Failed, mediaType))
        // With nothing to upload, the method returns before any storage access or listener call.
        if (files.isEmpty()) {
            return
        }
        // change status
        val status = MediaFile.Status.Uploading
        // The status change happens between loading and saving, so it is written to storage before
        // any request is enqueued.
        mediaFileRepository.loadFromStorage()
        files.forEach {
            it?.status = status
        }
        mediaFileRepository.saveToStorage()

        // Each video gets its own request and callback chain, with nothing shared between files.
        if (mediaType == MediaFile.Type.Video) {
            files.forEach {
                val communicationType = communication.channelName
                val communicationId = communication.id
                val uploadCallback = VideoUploadCallback(this, it)
                val urlCallback = PresignedPostCallback(api, it, communicationType, communicationId,
                    maxAttempts, uploadCallback)
                val request = HttpRequest.Builder(api.baseUrl, "{commType}/{commId}/{mediaType}/upload", HttpMethod.Post)
                    .withPathParam(communicationType, "commType")
                    .withPathParam(communicationId, "commId")
                    .withPathParam("videos", "mediaType")
                    .build()
                api.apiRunner.enqueue(request, UploadTarget::class.java, TaskCallbackAdapter(urlCallback))
            }
        } else {
            // Any type other than Photo, apart from Video, handled above, is sent under the
            // "screenshot" key.
            val mediaFileTypeKey = if (mediaType == MediaFile.Type.Photo) "photo" else "screenshot"
            uploadPhotos(communication, mediaFileTypeKey, files, maxAttempts)
        }
        // This runs right after enqueuing, before any upload finishes, and reports every selected
        // file.
        listener?.onUploaded(files.toTypedArray())
    }

    fun uploadPhotos(communication: Communication, photoType: String, photos: ArrayList<MediaFile>, maxRetryCount: Int) {
        // The counter starts at the number of photos. It is shared through the one MediaUploadTask
        // with every per-photo callback, along with urlMap.
        val counter = AtomicInteger(photos.size)

        val urlMap: HashMap<String, MediaFile> = HashMap()
        val task = MediaUploadTask(
            this, counter, urlMap, photos, photoType,
            communication, maxRetryCount
        )
        photos.forEach {
            val communicationType = communication.channelName
            val communicationId = communication.id
            val fileCallback = MediaFileTaskCallback(urlMap, it, task)
            val urlCallback = UploadTaskCallback(api, it, fileCallback)
            // The placeholders are filled with the communication's channel name and id and the
            // literal "photos", whatever photoType is.
            val request = HttpRequest.Builder(api.baseUrl, "{commType}/{commId}/{mediaType}/upload", HttpMethod.Post)
                .withPathParam(communicationType, "commType")
                .withPathParam(communicationId, "commId")
                .withPathParam("photos", "mediaType")
                .build()
            api.apiRunner.enqueue(request, UploadTarget::class.java, TaskCallbackAdapter(urlCallback))
        }
    }

}
