/*
 * A MutableLiveData that performs the profile update itself. updateWalkerProfile sends the given
 * field map through ApiClient on the RxJava io scheduler and sets the response as its own value on
 * the main thread.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.galtara.walker.model.UpdateNewProfileResponse
import com.galtara.walker.rest.ApiClient
import io.reactivex.disposables.Disposable
import io.reactivex.Observer
import java.util.HashMap

class WalkerUpdateProfileLiveData(val apiClient: ApiClient): MutableLiveData<UpdateNewProfileResponse>() {

    fun updateWalkerProfile(newProfile: HashMap<String, Any?>){
        val walkerProfileUpdate = apiClient.updateNewWalkerProfile(newProfile)

        // observeOn(mainThread) is needed because the value setter below must run on the main
        // thread.
        walkerProfileUpdate.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<UpdateNewProfileResponse> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: UpdateNewProfileResponse) {
                        value = t
                    }

                    override fun onError(e: Throwable) {
                        timber.log.Timber.e(e)
                        // On failure the error is logged and observers receive null, so they must
                        // treat null as a failed update.
                        value = null
                    }

                    override fun onComplete() {

                    }
                })
    }
}
