package co.lorbemex.android

import co.lorbemex.android.commons.domain.MediaFile

/**
 * Adds a picked file whose thumbnail is ready to the repository, unless maxItemCount files of its
 * type are already selected or pending, then lets the UI refresh.
 */
internal class ThumbnailReadyTask(
    private val repository: UploadRepository,
    private val type: MediaFile.Type,
    private val maxItemCount: Int,
    private val mediaFile: MediaFile,
    private val forceDisplaying: Boolean
) : Runnable {

    override fun run() {
        val picked = repository.filterByStatusesAndType(
            listOf(MediaFile.Status.Selected, MediaFile.Status.Pending), type
        )
        if (picked.size < maxItemCount) {
            SmartActionManager.addSelectedMedia(type, forceDisplaying, mediaFile)
            repository.loadFromStorage()
            repository.files.add(mediaFile)
            repository.saveToStorage()
        }
        SmartActionManager.invokeUiCallback()
    }
}
