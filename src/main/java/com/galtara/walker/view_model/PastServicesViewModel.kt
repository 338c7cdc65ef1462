/*
 * Loads and changes data for a walker's past services: the service list, submitted report cards
 * and the block status of a pet parent. Each public method starts its own IO coroutine on
 * viewModelScope, calls ApiClientKotlin once and posts the result to a LiveData that the screen
 * observes. Failed report-card and service calls go through onError into errorLiveData, as does
 * any thrown exception. A failed block request posts to blockPetParentErrorLiveData instead.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.model.WalkerServicesItem
import com.galtara.walker.model.report.card.ReportCardSubmittedResponse
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.util.BlockPetParentUtil
import timber.log.Timber
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PastServicesViewModel(private val apiClientKotlin: ApiClientKotlin) : ViewModel() {

    val walkerV6ServicesLiveData = MutableLiveData<List<WalkerServicesItem>>()
    val submittedReportCardLiveData = MutableLiveData<ReportCardSubmittedResponse>()
    /**
     * True means the pet parent is blocked; block, unblock and getBlockedPetParent all post here.
     */
    val blockPetParentLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String>()
    val blockPetParentErrorLiveData = MutableLiveData<String>()

    /**
     * Only launches that add this handler report exceptions through errorLiveData;
     * every launch in this view model adds it.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        onError("Exception handled: ${exception.message}")
    }

    internal fun onError(message: String) {
        Timber.e(message)
        errorLiveData.postValue(message)
    }

    fun blockPetParent(walkerId: String, ownerId: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val call = apiClientKotlin.blockPetParent(walkerId = walkerId, ownerId = ownerId)
            if (call.isSuccessful) {
                // Sets a shared flag in BlockPetParentUtil before the screen is told that the
                // block succeeded.
                BlockPetParentUtil.clearChatCache = true
                blockPetParentLiveData.postValue(true)
            } else {
                blockPetParentErrorLiveData.postValue(call.message())
            }
        }
    }

    fun unblockPetParent(walkerId: String, ownerId: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val call = apiClientKotlin.unblockPetParent(walkerId = walkerId, ownerId = ownerId)
            if (call.isSuccessful) {
                blockPetParentLiveData.postValue(false)
            } else {
                // A failed unblock posts true, so the screen keeps showing the parent as blocked,
                // and no error message is posted.
                blockPetParentLiveData.postValue(true)
            }
        }
    }

    fun getBlockedPetParent(walkerId:String, ownerId:String){
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val call = apiClientKotlin.getBlockedPetParent(walkerId = walkerId, ownerId = ownerId)
            // Any successful response counts as blocked and any failed one as not blocked; the
            // body is not read.
            if(call.isSuccessful)
                blockPetParentLiveData.postValue(true)
            else
                blockPetParentLiveData.postValue(false)
        }
    }

    fun getSubmittedReportCard(walkerId: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val call = apiClientKotlin.getWalkerReportCard(walkerId)
            if (call.isSuccessful) {
                // A successful call with an empty body ends quietly and posts neither data nor an
                // error.
                val body = call.body() ?: return@launch
                submittedReportCardLiveData.postValue(body)
            } else {
                onError("Error: ${call.message()}")
            }
        }
    }

    fun getWalkerV6Services(walkerId: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val call = apiClientKotlin.getWalkerServices(walkerId)
            if (call.isSuccessful) {
                val body = call.body() ?: return@launch
                // A missing body or items list also ends without posting anything.
                val walkerServicesItems = call.body()?.items ?: return@launch
                walkerV6ServicesLiveData.postValue(walkerServicesItems)
            } else {
                onError("Error: ${call.message()}")
            }
        }
    }

}
