package com.galtara.walker.livedata.walkerprofile

import androidx.lifecycle.LiveData
import com.galtara.walker.livedata.ViewModelInterface
import com.galtara.walker.model.walkerprofile.gallery.ProfileGalleryResponse
import com.galtara.walker.rest.ApiClient

class ReorderGalleryProfilePhotosLiveData(private val apiClient: ApiClient) : LiveData<ProfileGalleryResponse?>(), ViewModelInterface {
    override var error: Any? = null

    /**
     * The map is forwarded as given. The returned gallery becomes value, and on failure null is
     * published while error stays untouched.
     */
    fun reorderGalleryPhotos(profileGalleryMap: Map<String, Any?>, walkerId: String) {
        apiClient.reorderGalleryPhotos(profileGalleryMap, walkerId)
            .k(kh.a_2.c())
            .h(og.a_2.a())
            .i(
                { data -> value = data },
                { throwable -> value = null }
            )
    }
}
