/*
 * Updates a single field of the walker profile through ApiClient's callback API and publishes the
 * reply as this LiveData's value. updateBioProfile builds the request map and hands it, with the
 * shared listener, to ApiClient, and the listener sets error and value when the reply arrives.
 */
package com.galtara.walker.livedata.walkerprofile

import androidx.lifecycle.LiveData
import com.galtara.chatlibrary.viewmodel.ViewModelInterface
import com.galtara.walker.model.walkerprofile.update.profile.UpdateProfileResponse
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.rest.RequestListener
import java.util.HashMap

class UpdateProfileLiveData (private val apiClient: ApiClient) :
    LiveData<UpdateProfileResponse?>(), ViewModelInterface {

    override var error: Any? = null

    private val updateProfileResponseListener = object : RequestListener() {
        override fun onError(response: Any?) {
            if (response != null) {
                error = response
            }
            value = null
        }

        override fun onSuccess(response: Any?) {
            error = null
            if (response != null) {
                val updateProfileResponse = response as UpdateProfileResponse
                timber.log.Timber.i("success" + updateProfileResponse.success)
                value = updateProfileResponse
            }
        }
    }

    fun updateBioProfile(bio: String) {
        // The map names the field to change as "bio" and carries the new text under "data", and a
        // uuid entry is sent with them.
        val params = HashMap<String, Any?>()
        params["field"] = "bio"
        params["data"] = bio
        params["uuid"] = ""
        apiClient.updateWalkerProfile(params, updateProfileResponseListener)
    }
}
