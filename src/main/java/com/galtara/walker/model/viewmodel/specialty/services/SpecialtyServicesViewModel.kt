/*
 * Holds the screen state for a walker's specialty custom services and their add-ons. Each public
 * call becomes one background request through the API client. Every call launches on
 * viewModelScope with the IO dispatcher and a shared exception handler, checks any required id,
 * then posts the response body to its own LiveData or sends a message to errorLiveData through
 * onError. The fetch calls also store the returned item lists in SpecialtyServicesData before
 * posting, so the shared object and the observers get the same list. Nothing in this class
 * enforces an order between the calls.
 */
package com.galtara.walker.model.viewmodel.specialty.services

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.model.specialty.services.AddOfferedCustomServiceAddonsResponse
import com.galtara.walker.model.specialty.services.AddOfferedCustomServiceResponse
import com.galtara.walker.model.specialty.services.AllowedCustomAddOnsItem
import com.galtara.walker.model.specialty.services.AllowedCustomAddOnsResponse
import com.galtara.walker.model.specialty.services.AllowedCustomServiceItem
import com.galtara.walker.model.specialty.services.AllowedCustomServiceResponse
import com.galtara.walker.model.specialty.services.EditCustomServiceAddonsResponse
import com.galtara.walker.model.specialty.services.EditOfferedCustomServicePatchResponse
import com.galtara.walker.model.specialty.services.OfferedCustomAddOnsItem
import com.galtara.walker.model.specialty.services.OfferedCustomAddOnsResponse
import com.galtara.walker.model.specialty.services.OfferedCustomServiceItem
import com.galtara.walker.model.specialty.services.OfferedCustomServiceResponse
import com.galtara.walker.model.specialty.services.request.AddCustomServiceAddonsRequest
import com.galtara.walker.model.specialty.services.request.AddCustomServiceRequest
import com.galtara.walker.model.specialty.services.request.EditCustomServiceAddonsRequest
import com.galtara.walker.model.specialty.services.request.EditCustomServiceRequest
import com.galtara.walker.rest.ApiClientKotlin
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The API client comes from whoever constructs the view model, and each request method makes one
 * call on it. Each method then reads the response's isSuccessful, body and message.
 */
class SpecialtyServicesViewModel(val apiClientKotlin: ApiClientKotlin) : ViewModel() {

    /*
    Live data
    */
    val allowedCustomServicesAddOnsLiveData: MutableLiveData<AllowedCustomAddOnsResponse> = MutableLiveData()
    /**
     * Every LiveData here is written with postValue from IO threads. Observers therefore get
     * values on the main thread, and when several posts come quickly only the latest is sure to
     * arrive.
     */
    val allowedCustomServicesLiveData: MutableLiveData<AllowedCustomServiceResponse> = MutableLiveData()
    val editOfferedCustomServicesLiveData: MutableLiveData<EditOfferedCustomServicePatchResponse> = MutableLiveData()
    val addOfferedCustomServicesLiveData: MutableLiveData<AddOfferedCustomServiceResponse> = MutableLiveData()
    /**
     * Delete results carry no body. These two LiveData are only ever given true, when the server
     * reports success, and failures go to errorLiveData instead.
     */
    val deleteOfferedCustomServicesLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val offeredCustomServicesLiveData: MutableLiveData<OfferedCustomServiceResponse> = MutableLiveData()
    val offeredAddonsLiveData: MutableLiveData<OfferedCustomAddOnsResponse> = MutableLiveData()
    val editOfferedCustomServicesAddonsLiveData: MutableLiveData<EditCustomServiceAddonsResponse> = MutableLiveData()
    val addOfferedCustomServicesAddonsLiveData: MutableLiveData<AddOfferedCustomServiceAddonsResponse> = MutableLiveData()
    val deleteOfferedCustomServicesAddonsLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * All calls share this one LiveData, so an observer cannot tell which request a message came
     * from. It gets both HTTP failure messages and exception text.
     */
    val errorLiveData: MutableLiveData<String> = MutableLiveData()

    /*
    companion object
    */
    companion object {
        private const val ERROR_WALKER_ID_NULL = "Error: walkerId == null}"
    }

    /*
    Exception handler helper method
    */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // An exception thrown inside any launched block, such as a network failure in the client,
        // ends that coroutine and comes here instead of being rethrown. A null exception message
        // shows up as the text null.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.message}")
        }
    }

    /*
    Error helper method
    */
    private fun onError(message: String) {
        // The message is logged before it is posted, so it reaches the log even when nothing
        // observes errorLiveData. Using postValue lets this run from the IO dispatcher.
        Timber.e(message)
        errorLiveData.postValue(message)
    }

    /*
    API Call
    */
    fun addOfferedCustomServices(walkerId: String?, addCustomServiceRequest: AddCustomServiceRequest) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // When walkerId is null, the let block is skipped and control falls through to the
            // onError call after it. Both branches inside return early, so that fallback runs only
            // for a null id.
            walkerId?.let {
                val response = apiClientKotlin.addOfferedCustomServices(walkerId, addCustomServiceRequest)
                if (response.isSuccessful) {
                    // A successful response with a null body posts nothing and reports no error,
                    // so the observer simply gets no update.
                    response.body()?.let {
                        addOfferedCustomServicesLiveData.postValue(it)
                    }
                    return@launch
                } else {
                    onError("Error: ${response.message()}")
                    return@launch
                }
            }
            onError(ERROR_WALKER_ID_NULL)
        }
    }

    fun addOfferedCustomServicesAddons(walkerId: String?, addCustomServiceAddonsRequest: AddCustomServiceAddonsRequest) {
        // Follows the same flow as addOfferedCustomServices, but targets the add-on endpoint and
        // its own LiveData.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            walkerId?.let {
                val response = apiClientKotlin.addOfferedCustomServicesAddons(walkerId, addCustomServiceAddonsRequest)
                if (response.isSuccessful) {
                    response.body()?.let {
                        addOfferedCustomServicesAddonsLiveData.postValue(it)
                    }
                    return@launch
                } else {
                    onError("Error: ${response.message()}")
                    return@launch
                }
            }
            onError(ERROR_WALKER_ID_NULL)
        }
    }

    fun deleteOfferedCustomServices(customServiceId: String?) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            customServiceId?.let {
                val response = apiClientKotlin.deleteOfferedCustomServices(customServiceId)
                if (response.isSuccessful) {
                    Timber.i("Offered custom service deleted")
                    // This branch runs only when isSuccessful is true, so the value posted is
                    // always true.
                    deleteOfferedCustomServicesLiveData.postValue(response.isSuccessful)
                } else {
                    onError("Error: ${response.message()}")
                }
                // One return covers both branches, so the null-id error below is reached only when
                // customServiceId is null.
                return@launch
            }
            onError("Error: customServiceId == null")
        }
    }

    fun deleteOfferedCustomServicesAddons(customServiceId: String?) {
        // Works like deleteOfferedCustomServices but for add-ons, and uses the same null-id
        // fallback message.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            customServiceId?.let {
                val response = apiClientKotlin.deleteOfferedCustomServicesAddons(customServiceId)
                if (response.isSuccessful) {
                    Timber.i("Offered addons deleted")
                    deleteOfferedCustomServicesAddonsLiveData.postValue(response.isSuccessful)
                } else {
                    onError("Error: ${response.message()}")
                }
                return@launch
            }
            onError("Error: customServiceId == null")
        }
    }

    fun fetchSpecialtyCustomServices() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // This call needs no id, so it has no null check and no fallback error. It fails only
            // on an unsuccessful response or a thrown exception.
            val response = apiClientKotlin.fetchAllowedCustomServices()
            if (response.isSuccessful) {
                response.body()?.let {
                    // The shared store is assigned before postValue, so an observer reacting to
                    // the post can already read the new list from SpecialtyServicesData.
                    SpecialtyServicesData.allowedCustomServiceItems = it.items as MutableList<AllowedCustomServiceItem>
                    allowedCustomServicesLiveData.postValue(it)
                }
            } else {
                onError("Error: ${response.message()}")
            }
        }
    }

    fun fetchSpecialtyOfferedCustomServices(walkerId: String?) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            walkerId?.let {
                val response = apiClientKotlin.fetchOfferedCustomServices(walkerId)
                if (response.isSuccessful) {
                    response.body()?.let {
                        // Caches the offered services in SpecialtyServicesData and then posts
                        // them, as fetchSpecialtyCustomServices does, but only for a non-null
                        // walkerId.
                        SpecialtyServicesData.offeredCustomServiceItems = it.items as MutableList<OfferedCustomServiceItem>
                        offeredCustomServicesLiveData.postValue(it)
                        return@launch
                    }
                } else {
                    onError("Error: ${response.message()}")
                    return@launch
                }
            }
            onError(ERROR_WALKER_ID_NULL)
        }
    }

    fun fetchSpecialtyOfferedCustomServicesAddons(walkerId: String?) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            walkerId?.let {
                val response = apiClientKotlin.fetchOfferedCustomServicesAddons(walkerId)
                if (response.isSuccessful) {
                    response.body()?.let {
                        // The offered add-ons list goes into the shared store before it is posted.
                        SpecialtyServicesData.offeredCustomServiceAddonsItems = it.items as MutableList<OfferedCustomAddOnsItem>
                        offeredAddonsLiveData.postValue(it)
                        return@launch
                    }
                } else {
                    onError("Error: ${response.message()}")
                    return@launch
                }
            }
            onError(ERROR_WALKER_ID_NULL)
        }
    }

    /**
     * Both filters default to null and go to the client unchanged, so a call with no arguments
     * passes two nulls. How those nulls shape the request is up to the client.
     */
    fun fetchSpecialtyServicesAllowedAddOns(allowedCustomAddOns: String? = null, serviceType: String? = null) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = apiClientKotlin.fetchAllowedCustomServiceAddOns(allowedCustomAddOns,serviceType)
            if (response.isSuccessful) {
                response.body()?.let {
                    SpecialtyServicesData.allowedCustomServiceAddonsItems = it.items as MutableList<AllowedCustomAddOnsItem>
                    allowedCustomServicesAddOnsLiveData.postValue(it)
                }
            } else {
                onError("Error: ${response.message()}")
            }
        }
    }

    /**
     * Sends a patch for one offered service. As in the add calls, a null id reports an error, and
     * a successful response with an empty body posts nothing.
     */
    fun updateOfferedCustomServices(customServiceId: String?, editEditCustomServiceRequest: EditCustomServiceRequest) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            customServiceId?.let {
                val response = apiClientKotlin.patchOfferedCustomServices(customServiceId, editEditCustomServiceRequest)
                if (response.isSuccessful) {
                    response.body()?.let {
                        editOfferedCustomServicesLiveData.postValue(it)
                    }
                    return@launch
                } else {
                    onError("Error: ${response.message()}")
                    return@launch
                }
            }
            onError("Error: customServiceId == null")
        }
    }

    fun updateOfferedCustomServicesAddons(
        customServiceAddonsId: String?,
        editCustomServiceAddonsRequest: EditCustomServiceAddonsRequest
    ) {
        // Patches one add-on by its id. A null id ends in the same customServiceId message that
        // the service calls use.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            customServiceAddonsId?.let {
                val response = apiClientKotlin.patchOfferedCustomServicesAddons(customServiceAddonsId, editCustomServiceAddonsRequest)
                if (response.isSuccessful) {
                    response.body()?.let {
                        editOfferedCustomServicesAddonsLiveData.postValue(it)
                    }
                    return@launch
                } else {
                    onError("Error: ${response.message()}")
                    return@launch
                }
            }
            onError("Error: customServiceId == null")
        }
    }
}
