/*
 * Runs three Retrofit requests for a walker (the yearly payout summary, the tax document for one
 * year, and emailing that document) and publishes each one's progress in its own LiveData as
 * ApiRequestStatus values. Every request takes the same path: post Loading, check connectivity,
 * then either post NetworkNotAvailable or enqueue the call and post Success or Error from its
 * callback. The three streams share no state, so one request's outcome never touches another's
 * LiveData. The UI starts work through the fetch and send methods and watches the results through
 * the read-only getters.
 */
package com.galtara.walker.view_model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.model.Success
import com.galtara.walker.model.TaxDocumentRequest
import com.galtara.walker.model.TaxDocumentResponse
import com.galtara.walker.model.WalkerYearlyPayoutSummaryResponse
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.util.ApiRequestStatus
import com.galtara.walker.util.NetworkUtil
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class WalkerEarningPastPayByYearAndTaxInfoViewModel : ViewModel() {

    /**
     * Private and mutable so that only this class posts states. Observers reach it through
     * getWalkerPastPayByYearSummary as read-only LiveData.
     */
    private val pastPayByYearSummary = MutableLiveData<ApiRequestStatus<WalkerYearlyPayoutSummaryResponse>>()
    private val taxDocumentInfo = MutableLiveData<ApiRequestStatus<TaxDocumentResponse>>()
    private val sendTaxDocumentResult = MutableLiveData<ApiRequestStatus<Success>>()

    /**
     * Nothing is returned; the result arrives later on pastPayByYearSummary. Calling again while a
     * request is in flight starts a second call, and whichever finishes last sets the final state.
     */
    fun fetchWalkerPastPayByYearSummary(context: Context, walkerId: String, apiClient: ApiClient) {

        // The block never suspends. enqueue returns at once, and the outcome comes from the
        // Retrofit callback, not from the coroutine.
        viewModelScope.launch {

            // postValue lets states be set from any thread. Values posted before the main thread
            // runs the pending task are merged, so an observer may see only the last one, such as
            // NetworkNotAvailable without the Loading before it.
            pastPayByYearSummary.postValue(ApiRequestStatus.Loading)
            if (NetworkUtil.isNetworkAvailable(context)) {
                apiClient.getWalkerYearlyPayoutSummary(walkerId)
                    .enqueue(object : Callback<WalkerYearlyPayoutSummaryResponse> {
                        override fun onFailure(call: Call<WalkerYearlyPayoutSummaryResponse>, t: Throwable) {
                            // An HttpException keeps its own status code and message. Any other
                            // throwable, such as an I/O failure, is reported with code 500 and the
                            // throwable's text.
                            when (t) {
                                is HttpException -> {
                                    pastPayByYearSummary.postValue(ApiRequestStatus.Error(t.code(), t.message()))
                                }
                                else -> {
                                    pastPayByYearSummary.postValue(ApiRequestStatus.Error(500, t.toString()))
                                }
                            }

                        }

                        override fun onResponse(call: Call<WalkerYearlyPayoutSummaryResponse>, response: Response<WalkerYearlyPayoutSummaryResponse>) {
                            if (response.isSuccessful) {
                                // A 2xx reply with no body still counts as Success but carries a
                                // null body, so observers must handle null data.
                                pastPayByYearSummary.postValue(ApiRequestStatus.Success(response.body()))
                            } else {
                                // Non-2xx responses keep their status code. The message is the
                                // error body's text, which gives "null" when
                                // there is no error body.
                                pastPayByYearSummary.postValue(ApiRequestStatus.Error(response.code(), "${response.errorBody()?.string()}"))

                            }
                        }

                    })
            } else {
                // No call is made when NetworkUtil reports no connection, so no callback will
                // follow this state.
                pastPayByYearSummary.postValue(ApiRequestStatus.NetworkNotAvailable)
            }
        }
    }

    /**
     * Same flow as fetchWalkerPastPayByYearSummary, but the states land on taxDocumentInfo, and
     * taxYear is passed to the request unchanged.
     */
    fun fetchWalkerTaxDocumentInfo(context: Context, apiClient: ApiClient, walkerId: String, taxYear: Int) {

        viewModelScope.launch {

            taxDocumentInfo.postValue(ApiRequestStatus.Loading)
            if (NetworkUtil.isNetworkAvailable(context)) {
                apiClient.getWalkerTaxDocument(walkerId, taxYear)
                    .enqueue(object : Callback<TaxDocumentResponse> {
                        override fun onFailure(call: Call<TaxDocumentResponse>, t: Throwable) {
                            when (t) {
                                is HttpException -> {
                                    taxDocumentInfo.postValue(ApiRequestStatus.Error(t.code(), t.message()))
                                }
                                else -> {
                                    taxDocumentInfo.postValue(ApiRequestStatus.Error(500, t.toString()))
                                }
                            }

                        }

                        override fun onResponse(call: Call<TaxDocumentResponse>, response: Response<TaxDocumentResponse>) {
                            if (response.isSuccessful) {
                                taxDocumentInfo.postValue(ApiRequestStatus.Success(response.body()))
                            } else {
                                taxDocumentInfo.postValue(ApiRequestStatus.Error(response.code(), "${response.errorBody()?.string()}"))

                            }
                        }

                    })
            } else {
                taxDocumentInfo.postValue(ApiRequestStatus.NetworkNotAvailable)
            }
        }
    }

    /**
     * Each getter returns the same instance every time, so observers attached before a request
     * starts still receive its later states.
     */
    fun getWalkerTaxDocumentInfo(): LiveData<ApiRequestStatus<TaxDocumentResponse>> = taxDocumentInfo
    fun getWalkerPastPayByYearSummary(): LiveData<ApiRequestStatus<WalkerYearlyPayoutSummaryResponse>> = pastPayByYearSummary
    fun getSendWalkerTaxDocument(): LiveData<ApiRequestStatus<Success>> = sendTaxDocumentResult

    /**
     * Asks the server to email the document described by taxDocumentRequest. The outcome lands on
     * sendTaxDocumentResult with the same Loading, NetworkNotAvailable, Success and Error mapping
     * as the two fetch methods.
     */
    fun sendWalkerTaxDocumentToEmail(context: Context, apiClient: ApiClient, walkerId: String, taxDocumentRequest: TaxDocumentRequest) {

        viewModelScope.launch {

            sendTaxDocumentResult.postValue(ApiRequestStatus.Loading)
            if (NetworkUtil.isNetworkAvailable(context)) {
                apiClient.sendWalkerTaxDocumentToWalkerEmail(walkerId, taxDocumentRequest)
                    .enqueue(object : Callback<Success> {
                        override fun onFailure(call: Call<Success>, t: Throwable) {
                            when (t) {
                                is HttpException -> {
                                    sendTaxDocumentResult.postValue(ApiRequestStatus.Error(t.code(), t.message()))
                                }
                                else -> {
                                    sendTaxDocumentResult.postValue(ApiRequestStatus.Error(500, t.toString()))
                                }
                            }

                        }

                        override fun onResponse(call: Call<Success>, response: Response<Success>) {
                            if (response.isSuccessful) {
                                sendTaxDocumentResult.postValue(ApiRequestStatus.Success(response.body()))
                            } else {
                                sendTaxDocumentResult.postValue(ApiRequestStatus.Error(response.code(), "${response.errorBody()?.string()}"))

                            }
                        }

                    })
            } else {
                sendTaxDocumentResult.postValue(ApiRequestStatus.NetworkNotAvailable)
            }
        }
    }
}
