package com.galtara.walker.view.fragment

import com.galtara.walker.model.ScheduleRequest

/**
 * Passes a schedule request result on to the fragment.
 */
internal class ScheduleRequestHandler(private val fragment: FeedFragment) : (Any?) -> Unit {
    fun handleScheduleRequest(scheduleResponse: ScheduleRequest) = fragment.handleScheduleRequestResponse(scheduleResponse)

    /**
     * The value must be a non-null ScheduleRequest; other values fail the cast.
     */
    override fun invoke(p1: Any?) {
        handleScheduleRequest(p1 as ScheduleRequest)
    }
}
