/*
 * Fetches and updates a walker's automatic instant-pay amount and Stripe Connect status through
 * ApiClientKotlin, and publishes the results to LiveData for observers. Each method launches a
 * coroutine in viewModelScope, so the work is cancelled when the ViewModel is cleared, and results
 * are delivered with postValue. The two reads ignore IOExceptions, while the update turns every
 * failure into a message.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtara.walker.model.InstantPayRequest
import com.galtara.walker.model.StripeConnectStatusResponse
import com.galtara.walker.rest.ApiClientKotlin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

class AutoInstantPayViewModel: ViewModel() {
    /**
     * The amount is in cents. Both the read and a successful update set it, and it can receive
     * null when the response body is missing.
     */
    val currentAutoInstaPayAmount = MutableLiveData<Int>()

    val stripeConnectStateLiveData = MutableLiveData<StripeConnectStatusResponse>()

    /**
     * The Boolean is true only after a successful update, and the String is the message to show
     * with it.
     */
    val successOrErrorAndMessage = MutableLiveData<Pair<Boolean, String>>()

    fun checkForStripeConnectErrors(apiClientKotlin: ApiClientKotlin, walkerId: String) {
            // This read runs on Dispatchers.IO. Unsuccessful responses and IOExceptions leave
            // stripeConnectStateLiveData unchanged.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    apiClientKotlin.checkForStripeConnectErrors(walkerId).let {
                        if (it.isSuccessful) stripeConnectStateLiveData.postValue(it.body())
                    }
                } catch (e: IOException) {
                }
            }
    }

    fun getCurrentAutoInstantPayAmount(apiClientKotlin: ApiClientKotlin, walkerId: String) {
            viewModelScope.launch {
                try {
                    apiClientKotlin.getCurrentInstantPay(walkerId).let {
                        if (it.isSuccessful) currentAutoInstaPayAmount.postValue(it.body()?.valueInCents)
                    }
                } catch (e: IOException) {
                }
            }
    }

    fun updateCurrentAutoInstantPayAmount(apiClientKotlin: ApiClientKotlin, walkerId: String, newAutoPayAmountInCents: Int) {
            val request = InstantPayRequest(newAutoPayAmountInCents)
            viewModelScope.launch {
                // On an IOException a failure pair is posted and the coroutine returns, so the
                // response below is never examined.
                val response = try {
                    apiClientKotlin.updateInstantPayAmount(walkerId, request)
                } catch (e: IOException) {
                    successOrErrorAndMessage.postValue(Pair(false, "Error automatic updating payments."))
                    return@launch
                }
                response.let {
                    if (it.isSuccessful) {
                        currentAutoInstaPayAmount.postValue(it.body()?.valueInCents)
                        successOrErrorAndMessage.postValue(Pair(true, "Success"))
                    }
                    else {
                        // The x-problem-type header chooses the message. Any other value, or a
                        // missing header, falls back to the generic error.
                        when (it.headers()["x-problem-type"]) {
                            "_user.auto_instant_pay_amount_below_minimum" -> successOrErrorAndMessage.postValue(Pair(false, "Payment amount is too low."))
                            "_user.auto_instant_pay_amount_above_maximum" -> successOrErrorAndMessage.postValue(Pair(false, "Payment amount is too high."))
                            else -> successOrErrorAndMessage.postValue(Pair(false, "Error automatic updating payments."))
                        }
                    }
                }
            }
    }
}
