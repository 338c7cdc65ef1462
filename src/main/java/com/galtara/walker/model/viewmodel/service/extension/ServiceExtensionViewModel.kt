/*
 * Loads, updates and toggles a walker's service extensions through ApiClientKotlin and hands the
 * outcomes to observers through LiveData fields. Each public method starts its own coroutine on
 * Dispatchers.IO in viewModelScope, so the coroutines stop when the ViewModel is cleared and
 * results come back through postValue, which may be called off the main thread. HTTP failures and
 * caught network errors go to errorLiveData as a (true, message) pair. fetchServiceExtensions and
 * serviceExtensionsUpdate report errors there, while the opt-out methods only post on success.
 */
package com.galtara.walker.model.viewmodel.service.extension

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.model.serviceextension.ServiceExtensionOptOutStatus
import com.galtara.walker.model.serviceextension.ServiceExtensionResponse
import com.galtara.walker.model.serviceextension.ServiceExtensionUpdateRequest
import com.galtara.walker.rest.ApiClientKotlin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

class ServiceExtensionViewModel(val apiClientKotlin: ApiClientKotlin): ViewModel() {

    val serviceExtensionLiveData: MutableLiveData<ServiceExtensionResponse> = MutableLiveData()
    val serviceExtensionUpdateLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val errorLiveData: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()
    /**
     * Starts as true, so observers see extensions as enabled until getOptOutStatus or a successful
     * toggle posts a value.
     */
    val serviceExtensionsEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * A null or unsuccessful response leaves serviceExtensionsEnabledLiveData unchanged and posts
     * no error.
     */
    fun changeEnableOfServiceExtensionsStatus(walkerId: String, extensionsEnabled: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            val responseBody = apiClientKotlin.setOptOutServiceExtensionStatus(walkerId, ServiceExtensionOptOutStatus(extensionsEnabled))
            if(responseBody != null) {
                if(responseBody.isSuccessful) {
                    serviceExtensionsEnabledLiveData.postValue(extensionsEnabled)
                }
            }
        }
    }

    fun fetchServiceExtensions(walkId: String) {
        viewModelScope.launch(Dispatchers.IO) {

            // Only IOException is caught here. Any other exception propagates out of the
            // coroutine.
            val responseBody = try {
                apiClientKotlin.fetchServiceExtensions(walkId)
            } catch (e: IOException) {
                errorLiveData.postValue(Pair(true, e.message ?: e.toString()))
                return@launch
            }
            if(responseBody.isSuccessful) {
                val body = responseBody.body()
                // A successful response with an empty body posts nothing at all.
                if(body != null) {
                    serviceExtensionLiveData.postValue(body)
                }
            } else {
                errorLiveData.postValue(Pair(true, responseBody.message()))
            }
        }
    }

    fun getOptOutStatus(walkerId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val responseBody = apiClientKotlin.getOptOutServiceExtensionStatus(walkerId)
            if(responseBody.isSuccessful) {
                val body = responseBody.body()
                // A null body is posted as false, that is, disabled.
                serviceExtensionsEnabledLiveData.postValue(body != null && body.value)
            }
        }
    }


    fun serviceExtensionsUpdate(serviceId: String, serviceEditId: String,
                                serviceExtensionUpdateRequest: ServiceExtensionUpdateRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null response posts "No response received". Success always posts true, never
            // false.
            val responseBody = apiClientKotlin.updateServiceExtensions(serviceId, serviceEditId, serviceExtensionUpdateRequest)
            if(responseBody != null) {
                if(!responseBody.isSuccessful) {
                    errorLiveData.postValue(Pair(true, responseBody.message().toString()))
                } else {
                    serviceExtensionUpdateLiveData.postValue(responseBody.isSuccessful)
                }
            }
            else {
                errorLiveData.postValue(Pair(true, "No response received"))
            }
        }

    }


    companion object {
        const val ACCEPTED = "accepted"
        const val DECLINED = "declined"
        const val PENDING = "pending"
    }

}
