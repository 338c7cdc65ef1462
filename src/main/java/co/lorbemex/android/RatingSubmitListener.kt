package co.lorbemex.android

class RatingSubmitListener(private val owner: MenuPresenter3) : UseCase.ResponseCallback {
    override fun onSuccess(result: Any?) {
        val response: SubmitRatingUseCase.Completed = result as SubmitRatingUseCase.Completed
    }

    override fun onError() {
        // The view is touched only while active. Progress is hidden before the error is shown.
        if (owner.view.isActive) {
            owner.view.hideProgress()
            owner.view.showError()
        }
    }
}
