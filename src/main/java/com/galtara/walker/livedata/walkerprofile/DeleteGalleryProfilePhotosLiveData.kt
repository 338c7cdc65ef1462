/*
 * Sends a delete request for a walker's gallery photos through ApiClient and publishes the reply
 * as this LiveData's value, so observers learn the outcome.
 */
package com.galtara.walker.livedata.walkerprofile

import androidx.lifecycle.LiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.galtara.chatlibrary.viewmodel.ViewModelInterface
import com.galtara.walker.model.Success
import com.galtara.walker.model.walkerprofile.gallery.GalleryDeleteRequest
import com.galtara.walker.rest.ApiClient
import retrofit2.http.Body
import retrofit2.http.HTTP

class DeleteGalleryProfilePhotosLiveData(private val apiClient: ApiClient) : LiveData<Success?>(), ViewModelInterface {
    override var error: Any? = null
    @HTTP(hasBody = true, method = "DELETE", path = "/pet-care-provider/me/gallery")
    fun deleteGalleryPhotos(@Body galleryDeleteRequest: GalleryDeleteRequest, walkerId: String) {
        // The network work runs on the io scheduler and the result comes back on the main thread,
        // which LiveData's value setter requires. A failure sets value to null and leaves error
        // untouched.
        apiClient.deleteGalleryPhotos(galleryDeleteRequest, walkerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success -> value = success }
            ) { throwable -> value = null }
    }

}
