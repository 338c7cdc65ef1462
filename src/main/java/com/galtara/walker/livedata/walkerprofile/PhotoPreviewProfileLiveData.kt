/*
 * Publishes a photo preview profile reply as this LiveData's value, through a RequestListener that
 * records errors and stores successful responses for observers.
 */
package com.galtara.walker.livedata.walkerprofile

import androidx.lifecycle.LiveData
import com.galtara.chatlibrary.viewmodel.ViewModelInterface
import com.galtara.walker.model.walkerprofile.preview.PhotoPreviewProfileResponse
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.rest.RequestListener

class PhotoPreviewProfileLiveData (private val apiClient: ApiClient) :
    LiveData<PhotoPreviewProfileResponse?>(), ViewModelInterface {

    override var error: Any? = null

    private val updatePhotoPreviewProfileListener = object : RequestListener() {
        override fun onError(response: Any?) {
            // error is overwritten only by a non-null payload, while value becomes null on every
            // failure.
            if (response != null) {
                error = response
            }
            value = null
        }

        override fun onSuccess(response: Any?) {
            error = null
            // Success resets error first. The response is then cast to PhotoPreviewProfileResponse
            // and logged before it is published, and a null response leaves value unchanged.
            if (response != null) {
                val photoPreviewProfileResponse = response as PhotoPreviewProfileResponse
                timber.log.Timber.i("success" + photoPreviewProfileResponse.success)
                value = photoPreviewProfileResponse
            }
        }
    }
}
