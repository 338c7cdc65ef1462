/*
 * Requests pending profile edits through ApiClient's callback API and publishes the parsed
 * response as this LiveData's value. fetchProfilePendingEdits hands the shared listener to
 * ApiClient, and the listener updates both error and value when the reply arrives.
 */
package com.galtara.walker.livedata.walkerprofile

import androidx.lifecycle.LiveData
import com.galtara.chatlibrary.viewmodel.ViewModelInterface
import com.galtara.walker.model.walkerprofile.pending.edits.ProfileEditsRootResponse
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.rest.RequestListener

class PendingEditsProfileLiveData constructor(private val apiClient: ApiClient) :
    LiveData<ProfileEditsRootResponse?>(), ViewModelInterface {

    override var error: Any? = null

    private val profileEditsRootResponse = object : RequestListener() {
        override fun onError(response: Any?) {
            // A null error payload keeps the previous error, but value is cleared either way.
            if (response != null) {
                error = response
            }
            value = null
        }

        override fun onSuccess(response: Any?) {
            error = null
            // A null success response still clears error but leaves value as it was.
            if (response != null) {
                val pendingEditsResponse = response as ProfileEditsRootResponse
                timber.log.Timber.i("success" + pendingEditsResponse.success)
                value = pendingEditsResponse
            }
        }
    }

    fun fetchProfilePendingEdits() {
        apiClient.profilePendingEdits(profileEditsRootResponse)
    }
}
