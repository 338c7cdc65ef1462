/*
 * Holds six nullable LiveData objects for the walker profile screen. Each one is built from an
 * ApiClient by its matching setter. Every field stays null until that setter runs, so callers must
 * call the setter before reading or observing the field.
 */
package com.galtara.walker.model.viewmodel.walkerprofile

import androidx.lifecycle.ViewModel
import com.galtara.walker.livedata.walkerprofile.DeleteGalleryProfilePhotosLiveData
import com.galtara.walker.livedata.walkerprofile.FetchGalleryProfilePhotosLiveData
import com.galtara.walker.livedata.walkerprofile.PendingEditsProfileLiveData
import com.galtara.walker.livedata.walkerprofile.PhotoPreviewProfileLiveData
import com.galtara.walker.livedata.walkerprofile.ReorderGalleryProfilePhotosLiveData
import com.galtara.walker.livedata.walkerprofile.UpdateProfileLiveData
import com.galtara.walker.rest.ApiClient

class UpdateProfileViewModel : ViewModel() {
    /**
     * These are public vars, so outside code can also assign or clear them directly without going
     * through the setters.
     */
    var deleteGalleryProfilePhotosLiveData: DeleteGalleryProfilePhotosLiveData? = null
    var fetchGalleryProfilePhotosLiveData: FetchGalleryProfilePhotosLiveData? = null
    var pendingEditsProfileLiveData: PendingEditsProfileLiveData? = null
    var photoPreviewProfileLiveData: PhotoPreviewProfileLiveData? = null
    var reorderGalleryProfilePhotosLiveData: ReorderGalleryProfilePhotosLiveData? = null
    var updateProfileLiveData: UpdateProfileLiveData? = null

    /**
     * Each call builds a new instance. Observers attached to the previous instance stay attached
     * to that old object, so they must observe the new one.
     */
    fun setDeleteGalleryProfilePhotosLiveData(apiClient: ApiClient) {
        deleteGalleryProfilePhotosLiveData = DeleteGalleryProfilePhotosLiveData(apiClient)
    }

    fun setFetchGalleryProfilePhotosLiveData(apiClient: ApiClient) {
        fetchGalleryProfilePhotosLiveData = FetchGalleryProfilePhotosLiveData(apiClient)
    }

    fun setPendingEditsProfileLiveData(apiClient: ApiClient) {
        pendingEditsProfileLiveData = PendingEditsProfileLiveData(apiClient)
    }

    fun setPhotoPreviewProfileLiveData(apiClient: ApiClient) {
        photoPreviewProfileLiveData = PhotoPreviewProfileLiveData(apiClient)
    }

    fun setReorderGalleryProfilePhotosLiveData(apiClient: ApiClient) {
        reorderGalleryProfilePhotosLiveData = ReorderGalleryProfilePhotosLiveData(apiClient)
    }

    fun setUpdateProfileLiveData(apiClient: ApiClient) {
        updateProfileLiveData = UpdateProfileLiveData(apiClient)
    }
}
