/*
 * Manages the video preview. clearVideos removes every stored video from the repository and saves
 * what remains. showNextVideo picks the next selected or pending video and shows its thumbnail, or
 * closes the view when none remain.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.domain.MediaFile

internal class VideoUploadPresenter(
    internal val repository: UploadRepository?,
    val view: VideoPreviewView
) {

    internal var currentMedia: MediaFile? = null

    fun clearVideos() {
        // Clearing is reported before any file changes, and pending actions are dispatched at the
        // end, even without a repository.
        SmartActionManager.onSmartActionCleared(SmartActionType.VIDEO, 0)

        repository?.let { uploadRepository ->
            val type = MediaFile.Type.Video
            // The files are loaded from storage first, so removal works on the stored list, and
            // the reduced list is saved afterwards.
            uploadRepository.loadFromStorage()
            uploadRepository.files.apply {
                val iterator = iterator()
                while (iterator.hasNext()) {
                    iterator.next().takeIf { it.type == type }?.run {
                        uploadRepository.deleteFiles(this)
                        iterator.remove()
                    }
                }
            }
            uploadRepository.saveToStorage()
        }

        SmartActionManager.dispatchPendingActions()
    }

    fun showNextVideo() {
        val uploadRepository = SmartActionManager.uploadRepository
        val list = ArrayList<MediaFile>().apply {
            // Selected videos are added before pending ones, so list[0] prefers a selected video.
            addAll(uploadRepository.filterByStatusAndType(MediaFile.Status.Selected, MediaFile.Type.Video))
            addAll(uploadRepository.filterByStatusAndType(MediaFile.Status.Pending, MediaFile.Type.Video))
        }
        if (list.isEmpty()) {
            if (view.isActive) {
                view.close()
            }
            return
        }

        currentMedia = list[0]
        if (view.isActive) {
            // Only the part after the last slash is shown. For example, "a/b/clip.mp4" gives
            // "clip.mp4", and a name without a slash is kept whole.
            val filename = currentMedia?.name?.let {
                it.substring(it.lastIndexOf("/") + 1)
            }
            view.setPreviewImage(currentMedia?.thumbnailFilename, filename)
        }
    }
}
