/*
 * Sends opt-in changes for the walker's profile and publishes the server's reply as this
 * LiveData's value. Both methods call the same endpoint and differ only in the parameter name sent
 * with the Boolean. Their replies therefore share one value, and whichever arrives last wins.
 * Failures are logged and set the value to null.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.galtara.walker.model.NewWalkerOptInResponse
import com.galtara.walker.rest.ApiClient
import io.reactivex.disposables.Disposable
import timber.log.Timber
import io.reactivex.Observer

class WalkerOptInLiveData(val apiClient: ApiClient) : MutableLiveData<NewWalkerOptInResponse>() {

    fun changeBrowseAndBookOptIn(userOptIn: Boolean) {
        // observeOn comes before subscribeOn here. The position of subscribeOn does not matter, so
        // the request still runs on the IO scheduler, and observeOn still delivers onNext and
        // onError on the main thread, where setting value is required.
        apiClient.changeOptInWalkerProfile(BROWSE_BOOK_OPT_IN_PARAM, userOptIn)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<NewWalkerOptInResponse> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(newWalkerOptinResponse: NewWalkerOptInResponse) {
                        value = newWalkerOptinResponse
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e)
                        value = null
                    }
                })
    }

    fun changeOptIn(userOptIn: Boolean) {
        // Identical to changeBrowseAndBookOptIn except that OPT_IN_PARAM is sent as the parameter
        // name.
        apiClient.changeOptInWalkerProfile(OPT_IN_PARAM, userOptIn)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<NewWalkerOptInResponse> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(newWalkerOptinResponse: NewWalkerOptInResponse) {
                        value = newWalkerOptinResponse
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e)
                        value = null
                    }
                })
    }

    companion object {
        /**
         * These are the parameter names passed to changeOptInWalkerProfile, and they go to the
         * server exactly as written.
         */
        const val BROWSE_BOOK_OPT_IN_PARAM = "is_browse_book_opt_in"
        const val OPT_IN_PARAM = "opt-in"
    }
}
