package com.galtara.walker.view_model

import androidx.lifecycle.MutableLiveData
import com.galtara.walker.model.UpdateNewProfileResponse
import com.galtara.walker.rest.ApiClient
import io.reactivex.disposables.Disposable
import mg.u
import java.util.HashMap

/**
 * The LiveData itself holds the latest response. Null means the last update failed.
 */
class WalkerUpdateProfileLiveData(val apiClient: ApiClient): MutableLiveData<UpdateNewProfileResponse>() {

    fun updateWalkerProfile(newProfile: HashMap<String, Any>){
        val walkerProfileUpdate = apiClient.updateNewWalkerProfile(newProfile)

        walkerProfileUpdate.subscribeOn(kh.a_2.c())
                .observeOn(og.a_2.a())
                .subscribe(object : u<UpdateNewProfileResponse> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: UpdateNewProfileResponse) {
                        // Assigning value requires the main thread, so the scheduler passed to
                        // observeOn must deliver there.
                        value = t
                    }

                    override fun onError(e: Throwable) {
                        timber.log.Timber.e(e)
                        // Observers must treat null as failure.
                        value = null
                    }

                    override fun onComplete() {

                    }
                })
    }
}
