/*
 * Handles the time-slot API result for the schedule presenter. It stores the raw body in
 * timeSlotLabels, then shows the formatted slots with the current selection. A failure or a null
 * body shows an error instead. Each view call first checks isActive.
 */
package co.lorbemex.android

internal class TimeSlotsCallback(
    private val presenter: ScheduleTimeSlotPresenter
) : ApiCallback<Array<String>> {

    override fun onFailure(request: HttpRequest, throwable: Throwable) {
        if (presenter.view.isActive()) {
            presenter.view.showError()
        }
    }

    override fun onResponse(
        request: HttpRequest,
        response: HttpResponse<Array<String>>
    ) {
        // The body is stored even when it is null, which replaces any earlier labels.
        val timeSlots = response.body.also {
            presenter.timeSlotLabels = it
        }

        if (timeSlots == null) {
            if (presenter.view.isActive()) {
                presenter.view.showError()
            }
            return
        }

        val timeSlotsPutInfo: Array<String?> = presenter.formatTimeSlots(timeSlots)
        if (presenter.view.isActive()) {
            presenter.view.showTimeSlots(timeSlotsPutInfo, presenter.selectedIndex)
            // Next is enabled only for a non-empty list; an empty array shows no slots and leaves
            // Next unchanged.
            if ((presenter.timeSlotLabels?.size ?: 0) > 0) {
                presenter.view.enableNext()
            }
        }
    }
}
