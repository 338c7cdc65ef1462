package co.lorbemex.android

class CompanyLoadCallback(val presenter: ScheduleTimeSlotPresenter) :
    UseCase.ResponseCallback {
    /**
     * menuId is assigned before requestTimeSlots runs.
     */
    override fun onSuccess(o: Any) {
        val response = o as GetMenuId.IdResult
        presenter.menuId = response.requestId
        presenter.requestTimeSlots()
    }

    /**
     * Errors are ignored once the view is inactive. Otherwise an error is shown and the screen
     * closes.
     */
    override fun onError() {
        if (!presenter.view.isActive) {
            return
        }
        presenter.view.showLoadError()
        presenter.view.close()
    }
}
