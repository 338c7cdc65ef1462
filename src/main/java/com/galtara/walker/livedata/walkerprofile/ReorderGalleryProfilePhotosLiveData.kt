/*
 * Sends a new gallery photo order for a walker through ApiClient and publishes the returned
 * gallery as this LiveData's value.
 */
package com.galtara.walker.livedata.walkerprofile

import androidx.lifecycle.LiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.galtara.chatlibrary.viewmodel.ViewModelInterface
import com.galtara.walker.model.walkerprofile.gallery.ProfileGalleryResponse
import com.galtara.walker.rest.ApiClient

class ReorderGalleryProfilePhotosLiveData(private val apiClient: ApiClient) : LiveData<ProfileGalleryResponse?>(), ViewModelInterface {
    override var error: Any? = null

    /**
     * profileGalleryMap is forwarded unchanged. The call runs on the io scheduler, the result is
     * set on the main thread, and a failure sets value to null.
     */
    fun reorderGalleryPhotos(profileGalleryMap: Map<String, Any?>, walkerId: String) {
        apiClient.reorderGalleryPhotos(profileGalleryMap, walkerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data -> value = data },
                { throwable -> value = null }
            )
    }
}
