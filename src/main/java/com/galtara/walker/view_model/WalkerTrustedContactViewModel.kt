/*
 * Loads and uploads a walker's contact list through ApiClient, reporting each operation as
 * ApiRequestStatus values on its own LiveData. Each operation posts Loading and checks
 * connectivity via NetworkUtil. It then posts NetworkNotAvailable or enqueues a Retrofit call
 * whose callback posts Success or Error. Fetch and upload write to separate holders, so a screen
 * can watch the list load and the upload result independently.
 */
package com.galtara.walker.view_model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.model.trusted_contact.TrustedContactRequest
import com.galtara.walker.model.trusted_contact.TrustedContactResponse
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.util.ApiRequestStatus
import com.galtara.walker.util.NetworkUtil
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.net.HttpURLConnection

class WalkerTrustedContactViewModel : ViewModel() {

    /**
     * Receives only fetchWalkerTrustedContacts results, read through getAvailableTrustedContacts.
     */
    private val availableTrustedContacts = MutableLiveData<ApiRequestStatus<TrustedContactResponse>>()
    /**
     * Receives only uploadWalkerTrustedContacts results, kept apart so an upload outcome never
     * overwrites the loaded list state.
     */
    private val uploadTrustedContacts = MutableLiveData<ApiRequestStatus<TrustedContactResponse>>()

    /* WALKER TRUSTED CONTACTS */
    fun fetchWalkerTrustedContacts(context: Context, walkerId: String, apiClient: ApiClient) {
        viewModelScope.launch {
            // Posted first so observers can show progress. A result posted right after may replace
            // it before delivery, since LiveData keeps only the latest pending postValue.
            availableTrustedContacts.postValue(ApiRequestStatus.Loading)
            if (NetworkUtil.isNetworkAvailable(context = context)) {
                apiClient.getWalkerTrustedContacts(walkerId).enqueue(object :
                    Callback<TrustedContactResponse> {
                    override fun onFailure(call: Call<TrustedContactResponse>, t: Throwable) {
                        // HttpException keeps its own status. Any other throwable, e.g. an
                        // IOException from a dropped connection, becomes 500 with its toString as
                        // message.
                        if (t is HttpException) {
                            availableTrustedContacts.postValue(ApiRequestStatus.Error(t.code(), t.message()))
                        } else {
                            availableTrustedContacts.postValue(ApiRequestStatus.Error(HttpURLConnection.HTTP_INTERNAL_ERROR, t.toString()))
                        }
                    }

                    override fun onResponse(
                        call: Call<TrustedContactResponse>,
                        response: Response<TrustedContactResponse>
                    ) {
                        if (response.isSuccessful) {
                            availableTrustedContacts.postValue(ApiRequestStatus.Success(response.body()))
                        } else {
                            // Non-2xx statuses land here rather than in onFailure. The error body
                            // text is preferred, and response.message() is used only when
                            // errorBody() is null.
                            availableTrustedContacts.postValue(ApiRequestStatus.Error(response.code(), response.errorBody()?.string() ?: response.message()))
                        }
                    }
                })
            } else {
                availableTrustedContacts.postValue(ApiRequestStatus.NetworkNotAvailable)
            }
        }
    }

    fun getAvailableTrustedContacts(): LiveData<ApiRequestStatus<TrustedContactResponse>> {
        return availableTrustedContacts
    }
    /* END: WALKER TRUSTED CONTACTS */

    /* UPLOAD TRUSTED CONTACTS */
    fun getUploadTrustedContacts(): LiveData<ApiRequestStatus<TrustedContactResponse>> {
        return uploadTrustedContacts
    }

    /**
     * The parameter order differs from fetchWalkerTrustedContacts: apiClient comes before the
     * request body, which callers using positional arguments must follow.
     */
    fun uploadWalkerTrustedContacts(context: Context,
                                    walkerId: String,
                                    apiClient: ApiClient,
                                    walkerTrustedContactRequest: TrustedContactRequest) {
        viewModelScope.launch {
            uploadTrustedContacts.postValue(ApiRequestStatus.Loading)
            if (NetworkUtil.isNetworkAvailable(context = context)) {
                apiClient.uploadWalkerTrustedContacts(
                    walkerId,
                    walkerTrustedContactRequest).enqueue(object :
                    Callback<TrustedContactResponse> {
                    override fun onFailure(call: Call<TrustedContactResponse>, t: Throwable) {
                        if (t is HttpException) {
                            uploadTrustedContacts.postValue(ApiRequestStatus.Error(t.code(), t.message()))
                        } else {
                            uploadTrustedContacts.postValue(ApiRequestStatus.Error(HttpURLConnection.HTTP_INTERNAL_ERROR, t.toString()))
                        }
                    }

                    override fun onResponse(
                        call: Call<TrustedContactResponse>,
                        response: Response<TrustedContactResponse>
                    ) {
                        if (response.isSuccessful) {
                            uploadTrustedContacts.postValue(ApiRequestStatus.Success(response.body()))
                        } else {
                            uploadTrustedContacts.postValue(ApiRequestStatus.Error(response.code(), response.errorBody()?.string() ?: response.message()))
                        }
                    }
                })
            } else {
                // When offline, no upload is attempted and only uploadTrustedContacts gets
                // NetworkNotAvailable; availableTrustedContacts is untouched.
                uploadTrustedContacts.postValue(ApiRequestStatus.NetworkNotAvailable)
            }
        }
    }
    /* END: UPLOAD TRUSTED CONTACTS */
}
