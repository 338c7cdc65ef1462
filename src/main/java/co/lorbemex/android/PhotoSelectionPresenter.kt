/*
 * Keeps a survey view's photo controls in step with the upload repository. The view is shown only
 * while some photo is selected or pending, and submit is disabled once four are. updatePhotoCount
 * does the work and does nothing while the view is inactive. resetSelection falls back to it when
 * a repository is present.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.domain.MediaFile

internal class PhotoSelectionPresenter(
        @JvmField val mediaRepository: UploadRepository?,
        @JvmField val view: SurveyView) {

    fun updatePhotoCount() {
        if (!view.isActive) {
            return
        }

        // Selected and Pending photos are counted together. A null repository or a null result
        // counts as none, which hides the view.
        val photos = ArrayList<MediaFile>()
        photos.addAll(mediaRepository?.filterByStatusAndType(MediaFile.Status.Selected, MediaFile.Type.Photo) ?: ArrayList())
        photos.addAll(mediaRepository?.filterByStatusAndType(MediaFile.Status.Pending, MediaFile.Type.Photo) ?: ArrayList())

        if (photos.size > 0) {
            view.setVisible(true)
            // The repository is reloaded from storage before the limit check, so the limit uses
            // the reloaded lists rather than the count above.
            val mediaRepository = this.mediaRepository ?: return
            mediaRepository.loadFromStorage()
            // At most 4 photos may be selected or pending
            val isPhotoDisabled = if (4 <= mediaRepository.filterByStatusesAndType(listOf(MediaFile.Status.Selected, MediaFile.Status.Pending), MediaFile.Type.Photo).size) true else false
            AppLogger.logDebug("is full : %s", isPhotoDisabled)
            if (isPhotoDisabled) {
                view.setSubmitEnabled(false)
            } else {
                val selectedMediaList = ArrayList<MediaFile>()
                selectedMediaList.addAll(mediaRepository.filterByStatusAndType(MediaFile.Status.Selected, MediaFile.Type.Photo) ?: ArrayList())
                selectedMediaList.addAll(mediaRepository.filterByStatusAndType(MediaFile.Status.Pending, MediaFile.Type.Photo) ?: ArrayList())
                AppLogger.logDebug("photo number : %d", selectedMediaList.size)
                view.setSubmitEnabled(true)
            }
        } else {
            view.setVisible(false)
        }
    }

    /**
     * Without a repository, it dispatches SmartActionManager's pending actions and puts an active
     * view into loading. With a repository, it only refreshes the photo state.
     */
    fun resetSelection() {
        if (mediaRepository == null) {
            mediaRepository?.removeByStatus(MediaFile.Status.Selected)
            // Dispatch pending actions in SmartActionManager
            SmartActionManager.dispatchPendingActions()
            if (view.isActive) {
                view.setLoading(true)
            }
            return
        }

        updatePhotoCount()
    }
}
