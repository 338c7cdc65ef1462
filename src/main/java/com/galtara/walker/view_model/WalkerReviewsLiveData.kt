package com.galtara.walker.view_model

import androidx.lifecycle.MutableLiveData
import com.galtara.walker.model.ReviewsResponse
import com.galtara.walker.rest.ApiClient
import io.reactivex.disposables.Disposable
import timber.log.Timber
import mg.u

/**
 * Each call replaces the value with a single page of reviews. Earlier pages are not kept here.
 */
class WalkerReviewsLiveData(val apiClient: ApiClient) : MutableLiveData<ReviewsResponse>() {

    fun getWalkerReviews(
            offset: Int,
            limit: Int) {
        // offset and limit go to the API unchecked. A failed page sets the value to null.
        apiClient.getWalkerReviews(offset, limit)
                .subscribeOn(kh.a_2.c())
                .observeOn(og.a_2.a())
                .subscribe(object : u<ReviewsResponse> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(reviewsResponse: ReviewsResponse) {
                        value = reviewsResponse
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e)
                        value = null
                    }
                })
    }
}
