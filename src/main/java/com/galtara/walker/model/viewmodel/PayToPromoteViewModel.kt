/*
 * Loads a walker's pay-to-promote status and payment amount options from the API and publishes
 * them through LiveData fields. getPayToPromoteState does nothing unless
 * persistentDataManager.payToPromoteSplit is true. On success it marks the status as loaded,
 * stores it in persistentDataManager and posts it; on failure it posts the HTTP code with the
 * error body. getPromotePaymentOptions posts only non-null item lists and reports no failure.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.model.PayToPromotePaymentItemsResponse
import com.galtara.walker.model.PayToPromoteResponse
import com.galtara.walker.rest.ApiClientKotlin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PayToPromoteViewModel(
    val apiClientKotlin: ApiClientKotlin,
    val persistentDataManager: PersistentDataManager
): ViewModel() {

    /**
     * Starts false and becomes true only after a successful status response with a body.
     */
    val payToPromoteStatusLoadedMutableLiveData = MutableLiveData(false)
    val payToPromoteStatusChange = MutableLiveData<PayToPromoteResponse>()
    val payToPromoteError = MutableLiveData<Pair<Int, String?>>()
    val payToPromotePaymentOptions = MutableLiveData<List<PayToPromotePaymentItemsResponse>>()

    fun getPayToPromoteState(walkerId: String) {
        if (persistentDataManager.payToPromoteSplit) {
            viewModelScope.launch {
                val response = apiClientKotlin.getPayToPromoteStatus(walkerId)
                if (response.isSuccessful) {
                    // A successful response with a null body posts nothing and leaves the loaded
                    // flag unchanged.
                    response.body()?.let {
                        payToPromoteStatusLoadedMutableLiveData.postValue(true)
                        persistentDataManager.payToPromoteStatus = it
                        payToPromoteStatusChange.postValue(it)
                    }

                } else {
                    payToPromoteError.postValue(response.code() to response.errorBody()?.string())
                }
            }
        }
    }

    fun getPromotePaymentOptions(walkerId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = apiClientKotlin.getPayToPromotePaymentAmounts(walkerId)
            if (response.isSuccessful) {
                response.body()?.items?.let {
                    payToPromotePaymentOptions.postValue(it)
                }
            }
        }
    }
}
