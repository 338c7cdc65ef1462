/*
 * Runs the get and update calls for a walker's service status through ApiClient and reports each
 * call's progress as ApiRequestStatus values on one shared LiveData. Both request methods follow
 * the same path. They post Loading and check connectivity with NetworkUtil, then either post
 * NetworkNotAvailable or enqueue a Retrofit call whose callback posts Success or Error. Because
 * fetch and update write to the same holder, an observer sees the results of both, and when calls
 * overlap the last callback to post wins.
 */
package com.galtara.walker.view_model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.model.walker_status.WalkerServiceStatusRequest
import com.galtara.walker.model.walker_status.WalkerServiceStatusResponse
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.util.ApiRequestStatus
import com.galtara.walker.util.NetworkUtil
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.net.HttpURLConnection

class WalkerServiceStatusViewModel : ViewModel() {
    /**
     * Single holder for both fetch and update results, exposed read-only through
     * getWalkerServiceStatusInfo.
     */
    private val walkerServiceStatusInfo = MutableLiveData<ApiRequestStatus<WalkerServiceStatusResponse>>()

    fun fetchWalkerServiceStatusInfo(context: Context, walkerId: String, apiClient: ApiClient) {
        viewModelScope.launch {
            // postValue may be called from any thread. If Loading and the result are both posted
            // before the main thread runs, LiveData delivers only the later value, so an observer
            // may never see Loading.
            walkerServiceStatusInfo.postValue(ApiRequestStatus.Loading)
            if (NetworkUtil.isNetworkAvailable(context = context)) {
                // enqueue returns at once and runs the request asynchronously, so the coroutine
                // ends right away and the result arrives only through this callback.
                apiClient.getWalkerServiceStatus(walkerId).enqueue(object :
                    Callback<WalkerServiceStatusResponse> {
                    override fun onFailure(
                        call: Call<WalkerServiceStatusResponse>,
                        t: Throwable
                    ) {
                        // An HttpException already carries an HTTP status, so its code and message
                        // are passed on. Any other throwable becomes 500 with its toString as
                        // message, e.g. "java.net.SocketTimeoutException: timeout".
                        if (t is HttpException) {
                            walkerServiceStatusInfo.postValue(
                                ApiRequestStatus.Error(
                                    t.code(),
                                    t.message()
                                )
                            )
                        } else {
                            walkerServiceStatusInfo.postValue(
                                ApiRequestStatus.Error(
                                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                                    t.toString()
                                )
                            )
                        }
                    }

                    override fun onResponse(
                        call: Call<WalkerServiceStatusResponse>,
                        response: Response<WalkerServiceStatusResponse>
                    ) {
                        // isSuccessful covers codes 200 to 299, yet body() can still be null, e.g.
                        // on a 204, in which case Success(null) is posted.
                        if (response.isSuccessful) {
                            walkerServiceStatusInfo.postValue(
                                ApiRequestStatus.Success(
                                    response.body()
                                )
                            )
                        } else {
                            // The error body text becomes the message, e.g. a 404 with body "not
                            // found" gives Error(404, "not found"). response.message() is used
                            // only when errorBody() is null, so an empty body yields an empty
                            // message.
                            walkerServiceStatusInfo.postValue(
                                ApiRequestStatus.Error(
                                    response.code(),
                                    response.errorBody()?.string() ?: response.message()
                                )
                            )
                        }
                    }
                })
            } else {
                walkerServiceStatusInfo.postValue(ApiRequestStatus.NetworkNotAvailable)
            }
        }
    }

    fun getWalkerServiceStatusInfo(): LiveData<ApiRequestStatus<WalkerServiceStatusResponse>> {
        return walkerServiceStatusInfo
    }

    /**
     * Sends walkerServiceStatusRequest for walkerId and handles the outcome exactly like
     * fetchWalkerServiceStatusInfo, posting into the same holder. An observer therefore cannot
     * tell from the value alone which call produced it.
     */
    fun updateWalkerServiceStatusInfo(context: Context,
                                      walkerId: String,
                                      walkerServiceStatusRequest: WalkerServiceStatusRequest,
                                      apiClient: ApiClient) {
        viewModelScope.launch {
            walkerServiceStatusInfo.postValue(ApiRequestStatus.Loading)
            if (NetworkUtil.isNetworkAvailable(context = context)) {
                apiClient.updateWalkerServiceStatus(walkerId, walkerServiceStatusRequest).enqueue(object :
                    Callback<WalkerServiceStatusResponse> {
                    override fun onFailure(
                        call: Call<WalkerServiceStatusResponse>,
                        t: Throwable
                    ) {
                        if (t is HttpException) {
                            walkerServiceStatusInfo.postValue(
                                ApiRequestStatus.Error(
                                    t.code(),
                                    t.message()
                                )
                            )
                        } else {
                            walkerServiceStatusInfo.postValue(
                                ApiRequestStatus.Error(
                                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                                    t.toString()
                                )
                            )
                        }
                    }

                    override fun onResponse(
                        call: Call<WalkerServiceStatusResponse>,
                        response: Response<WalkerServiceStatusResponse>
                    ) {
                        if (response.isSuccessful) {
                            walkerServiceStatusInfo.postValue(
                                ApiRequestStatus.Success(
                                    response.body()
                                )
                            )
                        } else {
                            walkerServiceStatusInfo.postValue(
                                ApiRequestStatus.Error(
                                    response.code(),
                                    response.errorBody()?.string() ?: response.message()
                                )
                            )
                        }
                    }
                })
            } else {
                // No request is made when offline; the Loading posted just before is replaced by
                // NetworkNotAvailable.
                walkerServiceStatusInfo.postValue(ApiRequestStatus.NetworkNotAvailable)
            }
        }
    }
}
