/*
 * Handles a rating submission result. Success does nothing beyond the cast, while an error hides
 * the progress and shows an error, but only if the owner's view is still active.
 */
package co.lorbemex.android

internal class RatingSubmitListener(private val owner: ChannelPresenter) : UseCase.ResponseCallback<ActionHandler.Completed> {
    override fun onSuccess(result: ActionHandler.Completed?) {
        val response: ActionHandler.Completed = result as ActionHandler.Completed
    }

    override fun onError() {
        if (owner.view.isActive) {
            owner.view.hideProgress()
            owner.view.showError()
        }
    }
}
