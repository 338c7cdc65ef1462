/*
 * Asks the API for a walker's Stripe dashboard link and reports the outcome through LiveData. Each
 * getStripeDashboardUrl call starts its own coroutine, so several calls may post their results in
 * any order.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galtara.walker.model.StripeIssueDashboardResponse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.rest.ApiClientKotlin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

class StripeIssueViewModel(
    val apiClientKotlin: ApiClientKotlin
): ViewModel() {

    /**
     * First is true only for a successful HTTP response, and second is then its body, which may
     * still be null.
     */
    val stripeDashboardUrlLiveData = MutableLiveData<Pair<Boolean, StripeIssueDashboardResponse?>>()

    fun getStripeDashboardUrl(
        walkerId: String
    ) {
        // This runs on the IO dispatcher, so results go out with postValue, which hands them to
        // the main thread.
        viewModelScope.launch (Dispatchers.IO) {
            try {
                val result = apiClientKotlin.getStripeDashboardUrl(walkerId = walkerId)
                if (result.isSuccessful) {
                    stripeDashboardUrlLiveData.postValue(Pair(true, result.body()))
                } else {
                    stripeDashboardUrlLiveData.postValue(Pair(false, null))
                }
            } catch (e: IOException) {
                stripeDashboardUrlLiveData.postValue(Pair(false, null))
            }
        }
    }
}
