/*
 * Fetches one page of the walker's reviews and publishes it as this LiveData's value, or publishes
 * null after logging a failure.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.galtara.walker.model.ReviewsResponse
import com.galtara.walker.rest.ApiClient
import io.reactivex.disposables.Disposable
import timber.log.Timber
import io.reactivex.Observer

class WalkerReviewsLiveData(val apiClient: ApiClient) : MutableLiveData<ReviewsResponse>() {

    /**
     * offset and limit go to the server unchanged. Each call replaces the value with the new page,
     * and earlier pages are not kept here, so paging code must collect them itself.
     */
    fun getWalkerReviews(
            offset: Int,
            limit: Int) {
        apiClient.getWalkerReviews(offset, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ReviewsResponse> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(reviewsResponse: ReviewsResponse) {
                        value = reviewsResponse
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e)
                        // Null marks a failed load. Observers should not read it as an empty
                        // review list.
                        value = null
                    }
                })
    }
}
