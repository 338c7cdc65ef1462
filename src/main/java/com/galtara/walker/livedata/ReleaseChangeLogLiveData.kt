/*
 * Exposes release notes from a change-log request as LiveData and keeps the last error alongside.
 * getReleaseChangeLog starts the call. The shared listener then publishes the notes on success, or
 * null on error, and stores any non-null error response for getError.
 */
package com.galtara.walker.livedata

import androidx.lifecycle.LiveData
import com.galtara.walker.model.changeLog.ReleaseChangeLogResponse
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.rest.RequestListener
import timber.log.Timber
class ReleaseChangeLogLiveData internal constructor(private val apiClient: ApiClient) :
    LiveData<List<String>>(), ViewModelInterface {

    private var errorResponse: Any? = null

    private val releaseChangeLogListener: RequestListener = object : RequestListener() {
        public override fun onError(response: Any?) {
            run {
                if (response != null) {
                    setError(response)
                }
            }
            // Null is published even when the error response itself is null, so observers see a
            // reset either way.
            setValue(null)
        }

        public override fun onSuccess(response: Any?) {
            // A null success response still clears the stored error but publishes no value.
            errorResponse = null
            if (response != null) {
                val changelogResponse: ReleaseChangeLogResponse = response as ReleaseChangeLogResponse
                Timber.i("success" + changelogResponse.success)
                setValue(changelogResponse.releaseNotes)
            }
        }
    }

    override fun getError(): Any? {
        return errorResponse
    }

    public override fun setError(error: Any?) {
        this.errorResponse = error
    }

    fun getReleaseChangeLog(clientType: String, appVersion: String) {
        apiClient.getReleaseChangeLog(clientType, appVersion, releaseChangeLogListener)
    }
}
