/*
 * Drops pending video uploads and closes the selection view, and shows progress on resume; both
 * view calls happen only while the view is active.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.domain.MediaFile

internal class UploadVideosPresenter(
    internal val uploadRepository: UploadRepository,
    @JvmField internal val view: VideoSelectionView,
    internal val useCaseHandler: UseCaseExecutor,
    internal val chooseLanguage: ConnectChatRequest
) {

    fun uploadPendingVideos() {
        SmartActionManager.cancelSmartAction("video")
        // Loading first makes files match stored state before filtering, and the save below
        // persists the removals.
        uploadRepository.loadFromStorage()
        // Drop the videos that are still waiting to be uploaded
        val iterator = uploadRepository.files.iterator()
        // Removing through the iterator avoids a concurrent modification error; only pending
        // videos are deleted, and other media types or statuses stay.
        while (iterator.hasNext()) {
            val file = iterator.next()
            if (file.type == MediaFile.Type.Video && file.status == MediaFile.Status.Pending) {
                uploadRepository.deleteFiles(file)
                iterator.remove()
            }
        }
        uploadRepository.saveToStorage()
        if (view.isActive) {
            view.close()
        }
    }

    fun onResume() {
        if (view.isActive) {
            view.showProgress()
        }
    }
}
