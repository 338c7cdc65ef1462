/*
 * Records the current walker's acceptance of the terms of service and exposes the server's reply
 * as LiveData. postTosAgreed reads the walker id and agreement id from SessionManager and sends
 * them to the legal endpoint. The listener then publishes the TosResponse on success, or null on
 * error, and keeps any non-null error for getError.
 */
package com.galtara.walker.livedata.legal.tos

import androidx.lifecycle.LiveData
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.livedata.ViewModelInterface
import com.galtara.walker.model.pcp.agreement.tos.TosResponse
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.rest.RequestListener
import timber.log.Timber
class LegalTosLiveData(private val apiClient: ApiClient,
                       private val sessionManager: SessionManager) :
    LiveData<TosResponse?>(), ViewModelInterface {

    private var errorResponse: Any? = null

    private val tosListener: RequestListener = object : RequestListener() {
        public override fun onError(response: Any?) {
            run {
                if (response != null) {
                    setError(response)
                }
            }
            // Publishes null on every error, whether or not a response body came back.
            setValue(null)
        }

        public override fun onSuccess(response: Any?) {
            errorResponse = null
            if (response != null) {
                val changelogResponse: TosResponse = response as TosResponse
                Timber.i("success" + changelogResponse.message)
                setValue(changelogResponse)
            }
        }
    }

    private fun getWalkerAgreementId(): String? {
        return sessionManager.getWalker()?.pcpAgreements?.termsOfService?.walkerAgreementId
    }

    private fun getWalkerId(): String? {
        return sessionManager.getWalker()?.id
    }

    override fun getError(): Any? {
        return errorResponse
    }

    fun postTosAgreed() {
        // Nothing is sent when the walker, its agreements or the agreement id are missing, or when
        // the id is empty.
        if (!getWalkerAgreementId().isNullOrEmpty()) {
            val bodyParams = hashMapOf<String, Any>()
            // The walker id is optional; a walker without one yields a body holding only
            // walker_agreement_id.
            getWalkerId()?.let {
                bodyParams.put("id", it)
            }
            // The session is read again here rather than reusing the value checked above.
            getWalkerAgreementId()?.let {
                bodyParams.put("walker_agreement_id", it)
            }
            apiClient.legalTos(bodyParams, tosListener)
        }
    }

    public override fun setError(error: Any?) {
        this.errorResponse = error
    }
}
