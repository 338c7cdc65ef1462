/*
 * Adapts the feed fragment's cancel-pending-walk response handler to an untyped one-argument
 * function, so it can be passed where a (Any?) -> Any? callback is expected.
 */
package com.galtara.walker.view.fragment

import com.galtara.walker.model.CancelPendingWalkResponse
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to the fragment's cancelScheduleRequestResponseListener.
 */
class CancelScheduleResponseFunction(receiver: FeedFragment)
    : FunctionReferenceImpl(1, receiver, FeedFragment::class.java, "cancelScheduleRequestResponseListener", "cancelScheduleRequestResponseListener(Lcom/galtara/walker/model/CancelPendingWalkResponse;)V", 0), (Any?) -> Any?
{
    fun handleCancelResponse(response: CancelPendingWalkResponse?) {
        (receiver as FeedFragment).handleCancelPendingWalkResponse(response)
    }

    override fun invoke(p1: Any?) {
        // A null value passes through the nullable cast, and any other type throws
        // ClassCastException.
        handleCancelResponse(p1 as CancelPendingWalkResponse?)
    }

}
