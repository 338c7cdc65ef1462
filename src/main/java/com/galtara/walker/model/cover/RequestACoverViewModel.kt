/*
 * Drives the request-a-cover flow: loading cover reasons and a walk, submitting a cover request,
 * and then submitting a cover reason. Each call runs in viewModelScope, so its work is cancelled
 * when the ViewModel is cleared. Results reach the UI through postValue on separate LiveData.
 * Every non-successful response posts the method's own name to errorLiveData, letting one observer
 * tell which call failed. Only getCoverReasons catches IOException.
 */
package com.galtara.walker.model.cover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.model.Walk
import com.galtara.walker.model.request.CoverReasonRequest
import com.galtara.walker.model.request.CoverReasons
import com.galtara.walker.model.request.CoverRequest
import com.galtara.walker.model.request.WalkInfo
import com.galtara.walker.rest.ApiClientKotlin
import kotlinx.coroutines.launch
import java.io.IOException

class RequestACoverViewModel(val apiClientKotlin: ApiClientKotlin) : ViewModel() {
    val walkLiveData = MutableLiveData<Walk>()
    val submittedCoverRequestLiveData = MutableLiveData<List<Long>>()
    val coverReasonsLiveData = MutableLiveData<CoverReasons>()
    /**
     * Ids from the last successful postCoverRequest; it stays empty until one succeeds.
     */
    var coverRequestIds = emptyList<Long>()
    val coverReasonSubmittedLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String>()

    fun getCoverReasons() {
        viewModelScope.launch {
            try {
                apiClientKotlin.getCoverReasons().apply {
                    if (isSuccessful) {
                        coverReasonsLiveData.postValue(body())
                    } else {
                        errorLiveData.postValue("getCoverReasons")
                    }
                }
            } catch (e: IOException) {
                errorLiveData.postValue("getCoverReasons")
            }
        }
    }

    fun getWalk(walkInfo: WalkInfo) {
        viewModelScope.launch {
            apiClientKotlin.getWalk(walkInfo).apply {
                if (isSuccessful) {
                    val walk = body()
                    walkLiveData.postValue(walk)
                } else {
                    errorLiveData.postValue("getWalk")
                }
            }
        }
    }

    fun postCoverReasons(coverReasonRequest: CoverReasonRequest) {
        viewModelScope.launch {
            apiClientKotlin.sendCoverReason(coverReasonRequest).apply {
                // Posts false as well as true, so observers of this LiveData learn of failures
                // without watching errorLiveData.
                coverReasonSubmittedLiveData.postValue(isSuccessful)
                if (!isSuccessful) {
                    errorLiveData.postValue("postCoverReasons")
                }
            }
        }
    }

    fun postCoverRequest(userId: String, walkIds: List<String>, isRecurring: Boolean) {
        viewModelScope.launch {
            // An empty walk list sends no request and posts nothing to any LiveData.
            if (walkIds.isEmpty()) return@launch

            val coverRequest = CoverRequest(userId, walkIds, isRecurring)
            val response = apiClientKotlin.postCoverRequest(coverRequest)
            if (response.isSuccessful) {
                // A successful response without a body or without ids yields an empty list, so
                // observers still receive a non-null list.
                coverRequestIds = response.body()?.coverRequestIds ?: emptyList()
                submittedCoverRequestLiveData.postValue(coverRequestIds)
            } else {
                errorLiveData.postValue("postCoverRequest")
            }
        }
    }
}
