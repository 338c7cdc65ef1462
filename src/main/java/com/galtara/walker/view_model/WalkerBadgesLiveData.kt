/*
 * Holds the latest walker badges result, fetched on demand through ApiClient. Each request
 * replaces the value with the response, or with null on error or on a response of another type.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.MutableLiveData
import com.galtara.walker.model.WalkerBadgesResponse
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.rest.RequestListener

class WalkerBadgesLiveData(val apiClient: ApiClient) : MutableLiveData<WalkerBadgesResponse?>() {
    fun getWalkerBadges() {
        apiClient.getWalkerBadges(object : RequestListener() {
            override fun onError(throwable: Any?) {
                // Assigning value directly requires these callbacks to run on the main thread,
                // which LiveData.setValue asserts.
                value = null
            }

            override fun onSuccess(response: Any?) {
                if (response != null && response is WalkerBadgesResponse) {
                    value = response
                } else value = null
            }
        })
    }
}
