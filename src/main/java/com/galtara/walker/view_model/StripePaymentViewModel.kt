/*
 * Loads payment sessions, payment intents, pro status and payment status from the API client, and
 * publishes each result through its own LiveData for observers. Every request method launches a
 * coroutine in viewModelScope on Dispatchers.IO, so in-flight work is cancelled when the ViewModel
 * is cleared. Results are sent with postValue because the coroutine is off the main thread. A
 * non-successful HTTP response posts nothing, except in deductFromEarnings, which posts the
 * success flag itself. getPaymentMode is a pure helper that turns a session's allowed vendors into
 * a PaymentMode.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.model.stripe.PaymentSessionResponse
import com.galtara.walker.model.stripe.PlanIdentifier
import com.galtara.walker.model.stripe.StripePaymentIntentResponse
import com.galtara.walker.model.stripe.WalkerProResponse
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.ui.fragment.PaymentMode
import com.galtara.walker.ui.fragment.PaymentSessionTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

class StripePaymentViewModel(
    val apiClientKotlin: ApiClientKotlin
) : ViewModel() {

    /**
     * Both session-fetch methods post here, so a later response replaces an earlier one and
     * observers cannot tell which call produced a value.
     */
    val paymentSessionLiveData: MutableLiveData<PaymentSessionResponse?> = MutableLiveData()
    val paymentIntentLiveData: MutableLiveData<StripePaymentIntentResponse?> = MutableLiveData()
    val wagProStatusLiveData: MutableLiveData<WalkerProResponse?> = MutableLiveData()
    val deductedEarningsLiveData: MutableLiveData<Boolean?> = MutableLiveData()
    val getPaymentStatusLiveData: MutableLiveData<PaymentSessionResponse?> = MutableLiveData()


    /**
     * The enum's slug, not the enum itself, is what goes to the API client.
     */
    fun getStripePaymentSession(walkerId: String, paymentSessionType: PaymentSessionTypes) {

        val slug = paymentSessionType.slug

        viewModelScope.launch(
            Dispatchers.IO,
        ) {
            // On IOException the coroutine returns early and no value is posted, so observers
            // simply see no update.
            val response = try {
                apiClientKotlin.getStripePaymentSession(walkerId, slug)
            } catch (e: IOException) {
                return@launch
            }
            // A successful response whose body is null still posts null.
            if (response.isSuccessful) {
                paymentSessionLiveData.postValue(response.body())
            }
        }
    }

    fun getStripePaymentSessionWithPlan(
        walkerId: String,
        paymentSessionType: PaymentSessionTypes,
        planIdentifier: PlanIdentifier
    ) {

        val slug = paymentSessionType.slug

        viewModelScope.launch(
            Dispatchers.IO,
        ) {
            // Shares the IOException handling and the target LiveData with
            // getStripePaymentSession; it differs only by also passing the plan identifier.
            val response = try {
                apiClientKotlin.getStripePaymentSessionWithPlanIdentifier(
                    walkerId,
                    slug,
                    planIdentifier
                )
            } catch (e: IOException) {
                return@launch
            }
            if (response.isSuccessful) {
                paymentSessionLiveData.postValue(response.body())
            }
        }
    }

    fun getStripePaymentIntent(sessionId: String) {

        viewModelScope.launch(
            Dispatchers.IO,
        ) {
            // Unlike the session methods, no IOException is caught here.
            val response = apiClientKotlin.getStripePaymentIntent(sessionId)

            if (response.isSuccessful) {
                paymentIntentLiveData.postValue(response.body())
            }
        }
    }

    fun getWagProStatus(
        walkerId: String,
        persistentDataManager: PersistentDataManager
    ) {
        viewModelScope.launch(
            Dispatchers.IO,
        ) {
            val response = apiClientKotlin.getWagProStatus(walkerId)

            if (response.isSuccessful) {
                // Eligibility is written only when a body exists, so a null body leaves the stored
                // value unchanged.
                response.body()?.let {
                    persistentDataManager.wagProEligible = it.isEligible
                }

                // A null body or null flag gives false, so the subscribed flag is always
                // overwritten on success.
                persistentDataManager.wagProSubscribed = response.body()
                    ?.isSubscribed == true

                wagProStatusLiveData.postValue(response.body())
            }
        }
    }

    fun deductFromEarnings(sessionId: String) {
        viewModelScope.launch(
            Dispatchers.IO,
        ) {

            val response =
                apiClientKotlin.deductFromEarning(sessionId)

            // Posts true for a 2xx response and false otherwise, rather than the body.
            deductedEarningsLiveData.postValue(response.isSuccessful)
        }
    }

    fun getPaymentStatus(sessionId: String) {

        viewModelScope.launch(
            Dispatchers.IO,
        ) {

            val response =
                apiClientKotlin.getPaymentSession(sessionId)

            if (response.isSuccessful) {
                getPaymentStatusLiveData.postValue(response.body())
            }
        }

    }

    /**
     * The both-vendors check must come first, or a session allowing both would match the card-only
     * case. For example, ["stripe-payment-intent", "wag-earnings"] gives
     * CREDIT_CARD_OR_DEDUCT_FROM_EARNINGS, ["wag-earnings"] gives DEDUCT_FROM_EARNINGS, and []
     * gives UNKNOWN.
     */
    fun getPaymentMode(paymentSessionResponse: PaymentSessionResponse): PaymentMode {
        return when {
            paymentSessionResponse.allowedPaymentVendors.containsAll(
                listOf(
                    "stripe-payment-intent",
                    "wag-earnings"
                )
            ) ->
                PaymentMode.CREDIT_CARD_OR_DEDUCT_FROM_EARNINGS

            paymentSessionResponse.allowedPaymentVendors.contains("stripe-payment-intent") ->
                PaymentMode.CREDIT_CARD

            paymentSessionResponse.allowedPaymentVendors.contains("wag-earnings") ->
                PaymentMode.DEDUCT_FROM_EARNINGS

            else -> PaymentMode.UNKNOWN
        }
    }

}
