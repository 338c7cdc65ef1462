/*
 * Completes a menu id lookup for ScheduleTimeSlotPresenter. Success stores requestId as menuId
 * before requesting time slots, and failure shows an error and closes the view while it is active.
 */
package co.lorbemex.android

internal class SelectedMenuIdCallback(val presenter: ScheduleTimeSlotPresenter) :
    UseCase.ResponseCallback<LookupHandler.IdResult> {
    override fun onSuccess(response: LookupHandler.IdResult) {
        presenter.menuId = response.requestId
        presenter.requestTimeSlots()
    }

    override fun onError() {
        if (!presenter.view.isActive) {
            return
        }
        presenter.view.showError()
        presenter.view.finish()
    }
}
