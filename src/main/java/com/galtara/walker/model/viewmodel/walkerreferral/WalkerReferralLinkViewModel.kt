/*
 * Fetches a walker's referral link inside viewModelScope and posts the response body to
 * walkerReferralLinkLiveData. It also keeps a copy in walkerReferralLinkResponse. The request is
 * cancelled when the ViewModel is cleared.
 */
package com.galtara.walker.model.viewmodel.walkerreferral

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.model.referral.WalkerReferralResponse
import com.galtara.walker.rest.ApiClientKotlin
import timber.log.Timber
import kotlinx.coroutines.launch

class WalkerReferralLinkViewModel : ViewModel() {

    val walkerReferralLinkLiveData: MutableLiveData<WalkerReferralResponse> = MutableLiveData()

    var walkerReferralLinkResponse: WalkerReferralResponse? = null

    fun processResponse(walkerReferralResponse: WalkerReferralResponse?) {
        // postValue can be called from any thread, and a null argument is posted as null.
        walkerReferralLinkLiveData.postValue(walkerReferralResponse)
    }

    fun fetchWalkerReferralLinkData(apiClient: ApiClientKotlin, walkerId: String) {
        viewModelScope.launch {
            try {
                val response = apiClient.walkerReferralLink(walkerId)
                // A null response or body gives null here, and that null is still posted.
                walkerReferralLinkResponse = response?.body()
                processResponse(walkerReferralLinkResponse)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
