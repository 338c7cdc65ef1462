/*
 * Loads and saves a walker's dynamic pricing through the API on a background coroutine. Results go
 * out on two LiveData streams: one carries the response paired with a flag telling a load from a
 * save, and the other carries a short error phrase. The API client is field-injected when the
 * object is built.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtara.walker.Application
import com.galtara.walker.model.dynamicpricing.DynamicPricingRequest
import com.galtara.walker.model.dynamicpricing.DynamicPricingResponse
import com.galtara.walker.rest.ApiClientKotlin

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DynamicPricingViewModel : ViewModel() {

    @Inject
    lateinit var apiClientKotlin: ApiClientKotlin

    /**
     * The second value is false after getDynamicPricing and true after postDynamicPricing, so one
     * observer can tell a load from a save; the body may still be null on success.
     */
    val dynamicPricingResponseLiveData = MutableLiveData<Pair<DynamicPricingResponse?, Boolean>>()
    val dynamicPricingResponseErrorLiveData = MutableLiveData<String>()

    init {
        // Fills apiClientKotlin from the app component when the object is built; reading a
        // lateinit field before it is set would throw.
        Application.getInstance().component.inject(this)
    }

    fun getDynamicPricing(walkerId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = apiClientKotlin.getDynamicPricing(walkerId)
            if (response != null && response.isSuccessful) {
                // postValue is needed here because this runs on the IO dispatcher, and setValue
                // may only be called on the main thread.
                dynamicPricingResponseLiveData.postValue(Pair(response.body(), false))
            } else {
                // A null response and an unsuccessful HTTP status both end up here, with a fixed
                // phrase rather than the server's message.
                dynamicPricingResponseErrorLiveData.postValue("show your pricing")
            }
        }
    }

    fun postDynamicPricing(dynamicPricingRequest: DynamicPricingRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = apiClientKotlin.postDynamicPricing(dynamicPricingRequest)
            if (response != null && response.isSuccessful) {
                dynamicPricingResponseLiveData.postValue(Pair(response.body(), true))
            } else {
                dynamicPricingResponseErrorLiveData.postValue("update your pricing")
            }
        }
    }
}
