package com.galtara.walker.view.activity

import com.galtara.walker.model.CancelPendingWalkResponse

/**
 * A function reference that handles the response of cancelling a pending walk.
 *
 * @receiver the [FeedTaskDetailActivity] instance.
 * @return a function that takes a [CancelPendingWalkResponse] object as a parameter and
 * returns Unit.
 */
private val FeedTaskDetailActivity.handleCancelPendingWalkResponse: (CancelPendingWalkResponse) -> Unit
    get() = this::handleCancelResponse
