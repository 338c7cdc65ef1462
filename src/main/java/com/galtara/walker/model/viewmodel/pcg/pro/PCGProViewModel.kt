/*
 * Fetches a walker's PCG pro status in the background and publishes it through LiveData.
 * getPCGProStatus launches an IO coroutine in viewModelScope, so the call is cancelled when the
 * ViewModel is cleared. A successful response's body value goes to pcgProLiveData, while an
 * unsuccessful response or a thrown exception is logged and posted to errorLiveData through
 * onError.
 */
package com.galtara.walker.model.viewmodel.pcg.pro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.galtara.walker.rest.ApiClientKotlin
import timber.log.Timber
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PCGProViewModel(val apiClientKotlin: ApiClientKotlin) : ViewModel() {

    val pcgProLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String>()
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        onError("Exception handled: ${exception.message}")
    }

    /**
     * The ViewModel takes a constructor argument, so it needs this factory. modelClass is ignored,
     * so use the factory only to request PCGProViewModel.
     */
    class PCGProViewModelFactory(val apiClientKotlin: ApiClientKotlin) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PCGProViewModel(apiClientKotlin) as T
        }
    }

    private fun onError(message: String) {
        Timber.e(message)
        // postValue is used instead of setValue because callers run on an IO thread. If several
        // posts arrive before the main thread runs, observers see only the last one.
        errorLiveData.postValue(message)
    }

    private fun processResponse(pCGProResponse: Boolean?) {
        pcgProLiveData.postValue(pCGProResponse)
    }

    fun getPCGProStatus(walkerId: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // If the call returns null, or a success has no body, neither LiveData is posted.
            apiClientKotlin.getPCGPro(walkerId)?.let { response ->
                if (response.isSuccessful) {
                    response.body()?.let { pCGProResponse ->
                        processResponse(pCGProResponse.value)
                    }
                } else {
                    onError("Error: ${response.message()}")
                }
            }
        }
    }
}
