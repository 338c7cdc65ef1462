/*
 * Holds a LegalTosLiveData built from an API client and session manager. legalTosLiveData stays
 * null until setLegalTosLiveData runs, and each call replaces it.
 */
package com.galtara.walker.model.viewmodel.legal.tos

import androidx.lifecycle.ViewModel
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.livedata.legal.tos.LegalTosLiveData
import com.galtara.walker.rest.ApiClient

class LegalTosViewModel() : ViewModel() {

    var legalTosLiveData: LegalTosLiveData? = null

    fun setLegalTosLiveData(apiClient: ApiClient, sessionManager: SessionManager) {
        legalTosLiveData = LegalTosLiveData(apiClient = apiClient, sessionManager = sessionManager)
    }
}
