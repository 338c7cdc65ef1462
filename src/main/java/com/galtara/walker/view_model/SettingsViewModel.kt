/*
 * Requests deletion of a walker account and sorts the outcome into three LiveData: the response
 * body on success, a parsed error for a 400 reply, and a fixed message string for network failures
 * and other codes. getErrorMessage then turns a deletion prevention type into a string resource
 * for display.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.galtara.walker.R
import com.galtara.walker.model.AccountDeletionResponse
import com.galtara.walker.model.AccountDeletionResponseError
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.util.NewRelicErrorLogger

import kotlinx.coroutines.launch
import java.io.IOException
import java.net.HttpURLConnection

class SettingsViewModel(
    val apiClientKotlin: ApiClientKotlin
) : ViewModel() {
    companion object {
        const val SELF_DEACTIVATION = "userSelfDeactivation"
        const val DEACTIVATED = "deactivated"
        const val DELETE_STATE_INITIATED = "initiated"
        const val DELETE_STATE_REVIEW = "review"
        const val DELETE_STATE_IN_PROGRESS = "inProgress"
        const val DELETE_STATE_VERIFIED = "verified"

    }

    val deleteWalkerLiveData = MutableLiveData<AccountDeletionResponse>()
    val deleteWalkerErrorLiveData = MutableLiveData<AccountDeletionResponseError>()
    val errorLiveData = MutableLiveData<String>()

    fun deleteWalker(userId: String) {
        viewModelScope.launch {
            // Only IOException is caught here. On that exception the message is posted and the
            // coroutine ends before any response is read.
            val response = try {
                apiClientKotlin.deleteWalkerAccount(userId)
            } catch (e: IOException) {
                errorLiveData.postValue("delete your account")
                return@launch
            }
            // On success the body is posted as is, which can be null when the reply has no body.
            if (response.isSuccessful) {
                deleteWalkerLiveData.postValue(response.body())
            } else {
                // A 400 reply carries a JSON error body that is parsed into
                // AccountDeletionResponseError. If parsing throws, the failure is only recorded
                // through NewRelicErrorLogger and no LiveData is updated.
                if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST && response.errorBody() != null) {
                    try {
                        val accountDeletionResponseError = Gson().fromJson(
                            response.errorBody()?.string(),
                            AccountDeletionResponseError::class.java
                        )
                        deleteWalkerErrorLiveData.postValue(accountDeletionResponseError)
                    } catch (e: Exception) {
                        val recordMessage = e.message ?: e.toString()
                        NewRelicErrorLogger.recordNoUrlCustomEvent(
                            "Delete Account Failed",
                            recordMessage
                        )
                    }
                } else {
                    // Any other failure code posts the generic message and records an event with
                    // the request path built from userId, for example /api/v6/walkers/42 for
                    // userId 42.
                    errorLiveData.postValue("delete your account")
                    val url = "/api/v6/walkers/$userId"
                    NewRelicErrorLogger.recordCustomEvent(
                        "Delete Account Failed",
                        true,
                        response.message() ?: "",
                        url,
                        response.code().toString() ?: ""
                    )
                }
            }
        }
    }

    /**
     * Maps a prevention type to a string resource. Upcoming and in-progress services share one
     * message, and an unrecognised type falls back to the generic error body.
     */
    fun getErrorMessage(messageType: String): Int {
        return when (messageType) {
            DeletionPreventionReasons.HAS_UPCOMING_SERVICE.type,
            DeletionPreventionReasons.HAS_IN_PROGRESS_SERVICE.type -> R.string.deletion_failed_has_upcoming_service
            DeletionPreventionReasons.HAS_PAST_DUE_BALANCE.type -> R.string.deletion_failed_has_past_due_balance
            DeletionPreventionReasons.HAS_OPEN_SUPPORT_TICKET.type -> R.string.deletion_failed_has_open_support_ticket
            DeletionPreventionReasons.DOES_NOT_MEET_CRITERIA.type -> R.string.deletion_failed_criteria_not_met
            DeletionPreventionReasons.ALREADY_IN_REVIEW.type -> R.string.deletion_failed_request_under_review
            else -> R.string.error_body_generic
        }
    }
}
