package com.galtara.walker.ui.fragment

import com.galtara.walker.model.ReviewsResponse
import com.galtara.walker.ui.adapter.ResponseAction

/**
 * Forwards each review and action unchanged to the fragment's showAlertFromReview.
 */
private class ResponseActionFunction(private val receiver: WalkerProfileFragment): (ReviewsResponse.WalkerReview, ResponseAction) -> Unit {
    override operator fun invoke(review: ReviewsResponse.WalkerReview, action: ResponseAction) = receiver.showAlertFromReview(review, action)
}
