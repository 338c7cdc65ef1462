/*
 * Loads the reasons offered for ending a walk early and hands them to the UI through LiveData,
 * with the API client supplied by EndServiceEarlyViewModelFactory. The request runs on the IO
 * dispatcher. Each completed response posts to exactly one of endEarlyReasonsLiveData or
 * errorLiveData, and both failure paths also log to NewRelicErrorLogger.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtara.walker.model.EndServiceEarlyReasonsResponse
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.util.FeatureLoggingSource
import com.galtara.walker.util.NewRelicErrorLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EndServiceEarlyViewModel(val apiClientKotlin: ApiClientKotlin) : ViewModel() {
    val errorLiveData = MutableLiveData<String>()
    val endEarlyReasonsLiveData = MutableLiveData<EndServiceEarlyReasonsResponse?>()

    fun getEndServiceEarlyReasons(walkId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = apiClientKotlin.getEndServiceEarlyReasons(walkId)
            if (response.isSuccessful) {
                // A 2xx reply is not enough: a null body or null cancellationReasons is treated as
                // a failure with a fixed message.
                if (response.body()?.cancellationReasons != null) {
                    endEarlyReasonsLiveData.postValue(response.body())
                } else {
                    NewRelicErrorLogger.logError(
                        FeatureLoggingSource.END_EARLY_REASON,
                        "EndServiceEarlyViewModel",
                        "getEndServiceEarlyReasons",
                        "Error getting end early reasons"
                    )
                    errorLiveData.postValue("Error getting end early reasons")
                }
            } else {
                NewRelicErrorLogger.logError(
                    FeatureLoggingSource.END_EARLY_REASON,
                    "EndServiceEarlyViewModel",
                    "getEndServiceEarlyReasons",
                    "Error getting end early reasons"
                )
                // Prefers the server's error body text and falls back to the HTTP status message
                // when errorBody is null.
                errorLiveData.postValue(response.errorBody()?.string() ?: response.message())
            }
        }
    }
}
