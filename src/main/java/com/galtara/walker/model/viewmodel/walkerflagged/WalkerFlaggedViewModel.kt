/*
 * Sends a walker-unflag request on the IO dispatcher inside viewModelScope. Success is posted to
 * walkerFlaggedLiveData, while failure messages go to errorLiveData.
 */
package com.galtara.walker.model.viewmodel.walkerflagged

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.rest.ApiClientKotlin
import timber.log.Timber
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WalkerFlaggedViewModel(val apiClientKotlin: ApiClientKotlin) : ViewModel() {

    val walkerFlaggedLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String>()

    /**
     * Catches exceptions thrown by the coroutine, such as network failures, and routes them to
     * onError.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        onError("Exception handled: ${exception.message}")
    }

    /**
     * Uses postValue because it may run on a background thread.
     */
    private fun onError(message: String) {
        Timber.d(message)
        errorLiveData.postValue(message)
    }

    fun walkerFlaggedUpdate(walkerId: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // A null response skips run and falls through to the elvis branch. A non-null response
            // makes run return Unit.
            apiClientKotlin.unflagWalker(walkerId)?.run {
                if (isSuccessful)
                    // Only true is ever posted here.
                    walkerFlaggedLiveData.postValue(this.isSuccessful)
                else{
                    onError("Error: ${this.message()}")                }
            } ?: kotlin.run {
                onError("Error: walker unflagged response == null")
            }
        }
    }
}
