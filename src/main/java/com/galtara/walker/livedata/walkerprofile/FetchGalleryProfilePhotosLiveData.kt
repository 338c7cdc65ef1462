/*
 * Loads a walker's gallery photos through ApiClient, capped by a limit, and publishes the response
 * as this LiveData's value for observers.
 */
package com.galtara.walker.livedata.walkerprofile

import androidx.lifecycle.LiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.galtara.chatlibrary.viewmodel.ViewModelInterface
import com.galtara.walker.model.walkerprofile.gallery.ProfileGalleryResponse
import com.galtara.walker.rest.ApiClient

class FetchGalleryProfilePhotosLiveData (private val apiClient: ApiClient) :
    LiveData<ProfileGalleryResponse?>(), ViewModelInterface {

    override var error: Any? = null

    /**
     * limit is a string that defaults to PHOTOS_LIMIT, so a caller passing only walkerId sends
     * "100". The result is set on the main thread, and a failure sets value to null.
     */
    fun fetchGalleryPhotos(walkerId: String, limit: String = PHOTOS_LIMIT) {
        apiClient.getGalleryPhotos(walkerId, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data -> value = data },
                { throwable -> value = null }
            )
    }

    companion object {
        const val PHOTOS_LIMIT = "100"
    }
}
