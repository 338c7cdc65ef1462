/*
 * Loads a walker's earnings and payout data, and lets the walker request an instant payout. Annual
 * earnings runs in a coroutine on the IO dispatcher and posts into one shared LiveData. Each other
 * request builds a new MutableLiveData subclass per call, starts an RxJava request on the io
 * scheduler and sets the result on the main thread. All of these subscriptions except the payout
 * request go into the shared CompositeDisposable, which onCleared clears. Every RxJava failure
 * sets the returned LiveData to null, so observers read null as a failed load.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.model.AnnualEarningResponse
import com.galtara.walker.model.StripeLoginLinkResponse
import com.galtara.walker.model.WalkerInstantPay
import com.galtara.walker.model.WalkerInstantPayResponse
import com.galtara.walker.model.WalkerPastPaymentsResponse
import com.galtara.walker.model.WalkerPayment
import com.galtara.walker.model.WalkerPaymentResponse
import com.galtara.walker.model.WalkerPaymentSummaryResponse
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.util.FeatureLoggingSource
import com.galtara.walker.util.NewRelicErrorLogger
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * The LiveData classes are declared inner so that their observers can reach the disposables field
 * and sortPayments on the enclosing instance.
 */
class WalkerEarningInstantPayViewModel : ViewModel() {

    /**
     * Only getEarningsByYear writes this, using postValue because it runs off the main thread; the
     * public getter still exposes the mutable type.
     */
    private val earningsByYearData = MutableLiveData<AnnualEarningResponse>()
    val earningsByYearLiveData: MutableLiveData<AnnualEarningResponse>
        get() = earningsByYearData

    /**
     * Shared by every RxJava request below except the instant payout request, so that one clear()
     * cancels all of them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Clearing first disposes in-flight requests, so their callbacks stop setting values on
     * LiveData the screen no longer observes.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Each call starts a new request; on any failure nothing is posted, so observers keep whatever
     * earnings value they last received.
     */
    fun getEarningsByYear(walkerId: String, apiClientKotlin: ApiClientKotlin) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            // The try is an expression: it yields the Response, or the catch leaves the coroutine
            // through return@launch. Only IOException is caught here.
            val response = try {
                apiClientKotlin.getEarningsByYear(walkerId)
            } catch (e: java.io.IOException) {
                timber.log.Timber.e(e)
                NewRelicErrorLogger.logError(
                    FeatureLoggingSource.PCG_1099K,
                    "WalkerEarningInstantPayViewModel",
                    "getEarningsByYear",
                    "Error getting earnings by year: ${e.message}",
                    "Error getting earnings by year: ${e.message}"
                )
                return@launch
            }
            // Retrofit's isSuccessful is true for 2xx codes; any other code goes to the logging
            // branch below.
            if (response.isSuccessful) {
                // postValue is used because this coroutine runs on the IO dispatcher; a missing
                // body posts null.
                earningsByYearLiveData.postValue(response.body() as AnnualEarningResponse?)
            } else {
                timber.log.Timber.e("Error getting earnings by year: ${response.errorBody()}")
                NewRelicErrorLogger.logError(
                    FeatureLoggingSource.PCG_1099K,
                    "WalkerEarningInstantPayViewModel",
                    "getEarningsByYear",
                    "Error getting earnings by year: ${response.errorBody()}",
                    "Error getting earnings by year: ${response.errorBody()}"
                )
            }
        }
    }

    /**
     * Returns a new LiveData whose request is already running; the caller must observe this
     * instance, and two calls give two independent requests.
     */
    fun getWalkerPaymentById(walkerId: String, paymentId: Int, apiClient: ApiClient): WalkerPaymentsByIdLiveData {
        val walkerPaymentsData = WalkerPaymentsByIdLiveData(apiClient)
        walkerPaymentsData.getWalkerPaymentById(walkerId, paymentId)
        return walkerPaymentsData
    }


    /**
     * Holds the result of one payment-by-id request: the whole response on success, null on error.
     */
    inner class WalkerPaymentsByIdLiveData(val apiClient: ApiClient) :
        MutableLiveData<WalkerPaymentResponse>() {
        fun getWalkerPaymentById(walkerId: String, paymentId: Int) {
            apiClient
                .getWalkerPaymentById(walkerId, paymentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<WalkerPaymentResponse>{
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        // Registering the Disposable ties this request to the ViewModel's lifetime
                        // through onCleared.
                        disposables.add(d)
                    }

                    override fun onNext(walkerPaymentsResponse: WalkerPaymentResponse) {
                        // Direct assignment works because observeOn(mainThread) delivers onNext on
                        // the main thread, which setValue requires.
                        value = walkerPaymentsResponse
                    }

                    override fun onError(e: Throwable) {
                        timber.log.Timber.e(e)
                        NewRelicErrorLogger.logError(FeatureLoggingSource.INSTANT_PAYMENT_TRACKING, "WalkerEarningInstantPayViewModel",
                            "WalkerPaymentsByIdLiveData", "Instant pay error in WalkerPaymentsByIdLiveData.onError ${e.message}",
                            "Instant pay error in WalkerPaymentsByIdLiveData.onError ${e.message}"
                        )
                        // Null is the failure signal for observers of this LiveData.
                        value = null
                    }

                })
        }
    }


/**
 * Same pattern as getWalkerPaymentById: a new LiveData per call, with its request already started.
 */
fun getWalkerPayments(walkerId: String, apiClient: ApiClient): WalkerPaymentsLiveData {
        val WalkerPaymentsData = WalkerPaymentsLiveData(apiClient)
        WalkerPaymentsData.getWalkerPaymentsList(walkerId)
        return WalkerPaymentsData
    }


    /**
     * Publishes the walker's payments reordered by sortPayments, not the raw response.
     */
    inner class WalkerPaymentsLiveData(val apiClient: ApiClient) :
        MutableLiveData<List<WalkerPayment>>() {
        fun getWalkerPaymentsList(walkerId: String) {
            apiClient
                .getWalkerPayments(walkerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<WalkerPaymentResponse>{
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(walkerPaymentsResponse: WalkerPaymentResponse) {
                        // When the response has no data, no value is set at all, so observers
                        // receive nothing rather than null or an empty list.
                        walkerPaymentsResponse.data?.let {
                            value = sortPayments(it.payments)
                        }
                    }

                    override fun onError(e: Throwable) {
                        timber.log.Timber.e(e); NewRelicErrorLogger.logError(FeatureLoggingSource.INSTANT_PAYMENT_TRACKING, "WalkerEarningInstantPayViewModel",
                            "WalkerPaymentsLiveData", "Instant pay error in WalkerPaymentsLiveData.onError ${e.message}",
                            "Instant pay error in WalkerPaymentsLiveData.onError ${e.message}"
                        )
                        value = null
                    }

                })
        }
    }

    /**
     * Splits payments by whether expectedPayoutDate is set, keeping the server order within each
     * group, and returns the completed payments, then a marker entry, then the upcoming ones.
     * Example: A (no date), B (dated), C (no date) gives [A, C, marker, B]. A null or empty input
     * gives just [marker].
     */
    private fun sortPayments(updateProfileResponse: List<WalkerPayment>?): List<WalkerPayment> {
        val sortedPaymentList = mutableListOf<WalkerPayment>()
        val upcomingPaymentList = mutableListOf<WalkerPayment>()
        val completedPaymentList = mutableListOf<WalkerPayment>()
        // A null list skips the split, leaving both lists empty before the marker is added.
        updateProfileResponse?.let { allPayments ->
            allPayments.forEach { eachPayment ->
                if (eachPayment.expectedPayoutDate != null) {
                    upcomingPaymentList.add(eachPayment)
                } else
                    completedPaymentList.add(eachPayment)
            }
        }
        // Marker entry placed ahead of the upcoming payments
        upcomingPaymentList.add(0, WalkerPayment(null, null, null, null, null, null, null, null, null, true))
        // Because the marker was just inserted, upcomingPaymentList is non-empty here, so this
        // check passes even for a null or empty input.
        val showAny = !upcomingPaymentList.isNullOrEmpty() || !completedPaymentList.isNullOrEmpty()
        if (showAny) {

            // Completed payments come first, which places the marker, at the head of
            // upcomingPaymentList, between the two groups.
            sortedPaymentList.addAll(completedPaymentList)
            sortedPaymentList.addAll(upcomingPaymentList)
        }
        return sortedPaymentList
    }

    /**
     * Sends the payout request at once; the returned LiveData carries a WalkerInstantPay on
     * success and null when the response cannot be read as one.
     */
    fun requestWalkerInstantPay(walkerId: String, instantPayKey: String, apiClient: ApiClient): WalkerRequestInstantPayLiveData {
        val requestInstantPayData = WalkerRequestInstantPayLiveData(apiClient)
        requestInstantPayData.requestWalkerInstantPay(walkerId, instantPayKey)
        return requestInstantPayData
    }

    inner class WalkerRequestInstantPayLiveData(val apiClient: ApiClient) :
        MutableLiveData<WalkerInstantPay>() {
        fun requestWalkerInstantPay(walkerId: String, instantPayKey: String) {
            // The request body is a map with the single key instant_pay_lock_key, holding the key
            // the caller passes in.
            val hashMap: HashMap<String, Any> = HashMap()
            hashMap["instant_pay_lock_key"] = instantPayKey
            apiClient
                .requestWalkerInstantPayout(walkerId, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<Any>>{
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        // Not added to disposables: clearing would cancel a payout the walker confirmed.
                    }

                    // Receives the raw Retrofit Response, so non-2xx statuses arrive here as well
                    // and are not routed to onError.
                    override fun onNext(walkerInstantPayResponse: Response<Any>) {
                        val body = walkerInstantPayResponse.body()
                        // An HTTP 202 is checked before the body is looked at. It produces a fixed
                        // WalkerInstantPay with an empty breakdown and the final flag true, and
                        // ignores the body.
                        if (walkerInstantPayResponse.code() == HttpURLConnection.HTTP_ACCEPTED) {
                            value = WalkerInstantPay(null, null, null, WalkerInstantPay.InstantPayBreakDown(), true)
                        } else {
                            // For any other status, the body is published only if its runtime type
                            // is WalkerInstantPay. For example, a 200 with some other body type,
                            // or a null body, sets null.
                            if (body is WalkerInstantPay)
                                value = body
                            else
                                value = null
                        }
                    }

                    // Because this subscription is not in disposables, this callback and onNext
                    // can still run after onCleared.
                    override fun onError(e: Throwable) {
                        timber.log.Timber.e(e); NewRelicErrorLogger.logError(FeatureLoggingSource.INSTANT_PAYMENT_TRACKING, "WalkerEarningInstantPayViewModel",
                            "WalkerRequestInstantPayLiveData", "Instant pay error in WalkerRequestInstantPayLiveData.onError ${e.message}",
                            "Instant pay error in WalkerRequestInstantPayLiveData.onError ${e.message}"
                        )
                        value = null
                    }

                })
        }
    }


    /**
     * Fetches the walker's current instant pay state; the LiveData holds the data part of the
     * response, or null on error.
     */
    fun getWalkerInstantPay(walkerId: String, apiClient: ApiClient): WalkerInstantPayLiveData {
        val instantPayData = WalkerInstantPayLiveData(apiClient)
        instantPayData.getWalkerInstantPay(walkerId)
        return instantPayData
    }


    inner class WalkerInstantPayLiveData(val apiClient: ApiClient) :
        MutableLiveData<WalkerInstantPay>() {
        fun getWalkerInstantPay(walkerId: String) {
            apiClient
                .getWalkerInstantPayout(walkerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<WalkerInstantPayResponse>{
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(walkerInstantPayResponse: WalkerInstantPayResponse) {
                        // Only the data part is published and the wrapper is dropped, so a
                        // response without data also reaches observers as null.
                        value = walkerInstantPayResponse.data
                    }

                    override fun onError(e: Throwable) {
                        timber.log.Timber.e(e); NewRelicErrorLogger.logError(FeatureLoggingSource.INSTANT_PAYMENT_TRACKING, "WalkerEarningInstantPayViewModel",
                            "getWalkerInstantPay", "Instant pay error in WalkerInstantPayLiveData.onError ${e.message}",
                            "Instant pay error in WalkerInstantPayLiveData.onError ${e.message}"
                        )
                        value = null
                    }

                })
        }
    }

    /**
     * groupBy is forwarded unchanged to the API as its first argument; the ViewModel applies no
     * grouping of its own.
     */
    fun getWalkerPastPayments(groupBy: String, walkerId: String, apiClient: ApiClient) : WalkerPastPaymentsLiveData {
        val pastPaymentsData = WalkerPastPaymentsLiveData(apiClient)
        pastPaymentsData.getWalkerPastPayments(groupBy, walkerId)
        return pastPaymentsData
    }

    inner class WalkerPastPaymentsLiveData(val apiClient: ApiClient) :
        MutableLiveData<WalkerPastPaymentsResponse>() {
        fun getWalkerPastPayments(groupBy: String, walkerId: String) {
            apiClient
                .getWalkerPastPayments(groupBy, walkerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<WalkerPastPaymentsResponse>{
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(walkerPastPaymentResponse: WalkerPastPaymentsResponse) {
                        // The whole response is published unchanged, with any grouping left to the
                        // response's own structure.
                        value = walkerPastPaymentResponse
                    }

                    override fun onError(e: Throwable) {
                        timber.log.Timber.e(e); NewRelicErrorLogger.logError(FeatureLoggingSource.INSTANT_PAYMENT_TRACKING, "WalkerEarningInstantPayViewModel",
                            "WalkerPastPaymentsLiveData", "Instant pay error in WalkerPastPaymentsLiveData.onError ${e.message}",
                            "Instant pay error in WalkerPastPaymentsLiveData.onError ${e.message}"
                        )
                        value = null
                    }

                })
        }
    }

    /**
     * Fetches the payment summary into a new LiveData per call, with null on error.
     */
    fun getWalkerPaymentsSummary(walkerId: String, apiClient: ApiClient): WalkerPaymentsSummaryLiveData {
        val summaryData = WalkerPaymentsSummaryLiveData(apiClient)
        summaryData.getWalkerSummaryInfo(walkerId)
        return summaryData
    }

    inner class WalkerPaymentsSummaryLiveData(val apiClient: ApiClient) :
        MutableLiveData<WalkerPaymentSummaryResponse>() {
        fun getWalkerSummaryInfo(walkerId: String) {
            apiClient
                .getWalkerPaymentSummary(walkerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<WalkerPaymentSummaryResponse>{
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(walkerPaymentSummaryResponse: WalkerPaymentSummaryResponse) {
                        // The summary response is passed through as received.
                        value = walkerPaymentSummaryResponse
                    }

                    override fun onError(e: Throwable) {
                        timber.log.Timber.e(e); NewRelicErrorLogger.logError(FeatureLoggingSource.INSTANT_PAYMENT_TRACKING, "WalkerEarningInstantPayViewModel",
                            "WalkerPaymentsSummaryLiveData", "Instant pay error in WalkerPaymentsSummaryLiveData.onError ${e.message}",
                            "Instant pay error in WalkerPaymentsSummaryLiveData.onError ${e.message}"
                        )
                        value = null
                    }

                })
        }
    }

    /**
     * Fetches a StripeLoginLinkResponse; this request takes no walker id, and its LiveData holds
     * null on error.
     */
    fun getStripeConnectUrl(apiClient: ApiClient): WalkerStripeConnectUrlLiveData {
        val summaryData = WalkerStripeConnectUrlLiveData(apiClient)
        summaryData.getWalkerStripeConnectUrl()
        return summaryData
    }

    inner class WalkerStripeConnectUrlLiveData(val apiClient: ApiClient) :
        MutableLiveData<StripeLoginLinkResponse>() {
        fun getWalkerStripeConnectUrl() {
            apiClient
                .getStripeConnectUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<StripeLoginLinkResponse>{
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(stripeConnect: StripeLoginLinkResponse) {
                        value = stripeConnect
                    }

                    override fun onError(e: Throwable) {
                        // This failure goes only to Timber; unlike the other requests here, it
                        // is not passed to NewRelicErrorLogger.
                        timber.log.Timber.e(e)
                        // As in the other requests, null tells observers that the link could not
                        // be loaded.
                        value = null
                    }

                })
        }
    }


}
