/*
 * Loads a caregiver's notes for an owner and walker through ApiClientKotlin on the IO dispatcher
 * and posts them to notesFromCaregiverLiveData, either sorted and filtered or as returned. Failed
 * responses and any exception thrown inside the coroutines become messages on errorLiveData.
 * Voting on a note is sent the same way, but its result is not posted anywhere.
 */
package com.galtara.walker.model.viewmodel.caregiver.notes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtara.walker.model.WalkerIdentifier
import com.galtara.walker.model.caregiver.notes.CaregiverNotesItem
import com.galtara.walker.rest.ApiClientKotlin

import timber.log.Timber

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CaregiverNotesViewModel : ViewModel(){
    val errorLiveData = MutableLiveData<String>()
    val notesFromCaregiverLiveData = MutableLiveData<List<CaregiverNotesItem?>?>()


    /**
     * Joined to every launch below, so an uncaught exception, such as a failing network call, is
     * posted as an error message instead of cancelling with a crash.
     */
    private val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: " + exception.message)
        }
    }

    private fun onError(errorMesage: String) {
        Timber.d(errorMesage)
        // postValue is used because callers run on an IO thread, where setValue would throw.
        errorLiveData.postValue(errorMesage)

    }

    private fun processResponse(response: List<CaregiverNotesItem?>?){
        notesFromCaregiverLiveData.postValue(response)
    }

    // Drops general and access notes and puts parking notes first
    fun getNotesFromCaregiver(apiClientKotlin: ApiClientKotlin, ownerId: String, walkerId: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = apiClientKotlin.getNotesFromCaregiver(ownerId, walkerId)
            response?.let {
                if (!response.isSuccessful) onError("Error: " + response.message())
                // A successful response with a null body posts nothing, so observers keep their
                // last list.
                it.body()?.let {
                    if (response.isSuccessful) {
                        val rawResponse = it.items
                        // Null items pass this filter and the non-parking one, so they end up
                        // last; tags [access, parking, food, null, parking] become [parking,
                        // parking, food, null], and filter keeps the order within each group. Null
                        // items gives a posted null.
                        val filteredRawList=rawResponse?.filter { it?.tag != "general" && it?.tag != "access" }
                        val parkingSection=filteredRawList?.filter { it?.tag == "parking"}
                        val notSoFilteredRawList= filteredRawList?.filter { it?.tag != "parking"}
                        val weFilteredFinally = parkingSection?.plus(notSoFilteredRawList!!)
                        processResponse(weFilteredFinally)
                    } else {
                        onError("Error: " + response.message())
                    }
                }
            }

        }
    }
    /**
     * Posts items exactly as the server returned them, nulls included.
     */
    fun getUnFilteredNoted(apiClientKotlin: ApiClientKotlin, ownerId: String, walkerId: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = apiClientKotlin.getNotesFromCaregiver(ownerId, walkerId)
            response?.let {
                if (!response.isSuccessful) onError("Error: " + response.message())
                it.body()?.let {
                    if (response.isSuccessful) {
                        processResponse(it.items)
                    } else {
                        onError("Error: " + response.message())
                    }
                }
            }

        }
    }

    /**
     * The call's result is not read; only a thrown exception reaches errorLiveData.
     */
    fun downVote(apiClientKotlin: ApiClientKotlin, walkerId:String, noteId: String){
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            apiClientKotlin.downvoteNote(noteId,walkerId)
        }
    }
    fun upVote(apiClientKotlin: ApiClientKotlin, walkerId:String, noteId: String){
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            apiClientKotlin.upvoteNote(noteId, WalkerIdentifier(walkerId))
        }
    }
}
