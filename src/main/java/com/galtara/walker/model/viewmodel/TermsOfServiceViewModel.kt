/*
 * Tracks whether a walker has accepted the terms of service and exposes that answer read-only
 * through hasWalkerAcceptedTermsOfService. Both the accept and the check calls query the API in a
 * viewModelScope coroutine and hand the body to processTOSResponse, which publishes only
 * successful answers.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.model.termsofservice.TermsOfServiceResponse
import com.galtara.walker.rest.ApiClientKotlin
import timber.log.Timber
import kotlinx.coroutines.launch
import retrofit2.HttpException

class TermsOfServiceViewModel : ViewModel() {
    private val _hasWalkerAcceptedTermsOfService = MutableLiveData<Boolean>()
    val hasWalkerAcceptedTermsOfService: LiveData<Boolean> = _hasWalkerAcceptedTermsOfService

    private fun processTOSResponse(response: TermsOfServiceResponse?) {
        if (response?.success == true) {
            // Posts the accepted flag, which is null when data or accepted is missing; failed or
            // null responses post nothing, so observers keep the previous value.
            _hasWalkerAcceptedTermsOfService.postValue(response.data?.accepted)
        } else {
            Timber.d("terms of service response: ${response?.success}")
        }
    }

    fun acceptWalkerTermsOfService(walkerId: String, apiClientKotlin: ApiClientKotlin) {
        viewModelScope.launch {
            val response = apiClientKotlin.acceptTermsOfService(walkerId)
            processTOSResponse(response?.body())
        }
    }

    fun checkWalkerTermsOfService(walkerId: String, apiKotlin: ApiClientKotlin) {
        viewModelScope.launch {
            try {
                val response = apiKotlin.hasAcceptedTermsOfService(walkerId)
                processTOSResponse(response?.body())
            } catch (httpException: HttpException) {
                Timber.e(httpException)
            }
        }
    }
}
