/*
 * Loads the walker's profile and, before publishing it, records in PersistentDataManager whether
 * any checked service is boarding or sitting. Extending LiveData rather than MutableLiveData means
 * only this class can set the value. A failed load is logged and published as null.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.LiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.model.NewWalkerProfileResponse
import com.galtara.walker.rest.ApiClient
import io.reactivex.disposables.Disposable
import timber.log.Timber
import io.reactivex.Observer

class WalkerProfileLiveData(
        private val apiClient: ApiClient,
        val persistentDataManager: PersistentDataManager
) : LiveData<NewWalkerProfileResponse>() {

    fun getWalkerProfile() {
        apiClient.walkerProfile
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<NewWalkerProfileResponse> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(newWalkerProfileResponse: NewWalkerProfileResponse) {
                        // Remember whether any checked service is boarding or sitting
                        if (newWalkerProfileResponse.profile?.services?.isEmpty() == false) {
                            // Only a non-null, non-empty service list updates the stored flag; a
                            // null or empty list leaves the earlier flag as it was. For example,
                            // boarding unchecked plus walking checked stores false, while sitting
                            // checked stores true.
                            val walkerHasSittingOrBoardingService = newWalkerProfileResponse.profile?.services?.any { service -> (service.slug == TaskType.BOARDING.apiSlug || service.slug == TaskType.SITTING.apiSlug) && service.is_checked }
                                    ?: false
                            persistentDataManager.setWalkerIsActiveForSittingOrBoarding(walkerHasSittingOrBoardingService)
                        }
                        // The value is set after persisting, so an observer that reacts to it
                        // already reads the updated flag.
                        value = newWalkerProfileResponse
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e)
                        value = null
                    }
                })
    }
}
