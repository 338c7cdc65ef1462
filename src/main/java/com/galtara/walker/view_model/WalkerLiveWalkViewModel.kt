/*
 * Wraps two RxJava requests for a walk in progress, dropping a location pin and reporting the
 * walker's ETA, each in a fresh LiveData that the caller observes. The factory methods create the
 * LiveData, start its request and return it, so every call gets its own instance that holds only
 * that request's result. Work runs on the IO scheduler and results are set on the main thread. An
 * error is logged and published as null.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModel
import com.galtara.walker.model.LiveWalkPeePooObject
import com.galtara.walker.model.Success
import com.galtara.walker.model.Walk
import com.galtara.walker.rest.ApiClient
import io.reactivex.disposables.Disposable
import timber.log.Timber
import io.reactivex.Observer

class WalkerLiveWalkViewModel : ViewModel() {

    /**
     * Returns immediately. The Walk.Info appears on the returned LiveData when the request
     * finishes, or null if it fails.
     */
    fun setPin(
            pinInfo: LiveWalkPeePooObject,
            apiClient: ApiClient): PinDroppedLiveData {
        val pinDroppedLiveData = PinDroppedLiveData(apiClient)
        pinDroppedLiveData.dropPin(pinInfo)
        return pinDroppedLiveData
    }

    /**
     * walkerEta is sent to the server exactly as received; nothing here parses or checks it.
     */
    fun setWalkEngagement(
            walkId: String,
            walkerEta: String,
            apiClient: ApiClient): WalkEngagedLiveData {
        val walkEngagedLiveData = WalkEngagedLiveData(apiClient)
        walkEngagedLiveData.setWalkerEta(walkId, walkerEta)
        return walkEngagedLiveData
    }

    /**
     * Declared inner, so each instance keeps a reference to the enclosing ViewModel.
     */
    inner class PinDroppedLiveData(val apiClient: ApiClient) : MutableLiveData<Walk.Info>() {

        fun dropPin(pinInfo: LiveWalkPeePooObject) {
            apiClient.addLocation(pinInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Walk.Info> {
                        override fun onComplete() {
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(response: Walk.Info) {
                            // Assigning value directly works only because observeOn has moved
                            // delivery to the main thread.
                            value = response
                        }

                        override fun onError(e: Throwable) {
                            Timber.e(e)
                            // RxJava never emits null through onNext, so a null value here always
                            // means the request failed.
                            value = null
                        }
                    })
        }
    }

    inner class WalkEngagedLiveData(val apiClient: ApiClient) : MutableLiveData<Success>() {

        fun setWalkerEta(
                walkId: String,
                walkerEta: String) {
            apiClient.walkEngaged(walkId, walkerEta)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Success> {
                        override fun onComplete() {
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(response: Success) {
                            value = response
                        }

                        override fun onError(e: Throwable) {
                            Timber.e(e)
                            value = null
                        }
                    })

        }
    }
}
