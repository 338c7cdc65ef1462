/*
 * Receives the show-menu result and passes its menu to the presenter. It first calls the
 * single-channel check, then applies the recording option. Errors are ignored.
 */
package co.lorbemex.android

internal class DeflectionRecordingOptionCallback(private val presenter: DeflectionMenuPresenter) :
    UseCase.ResponseCallback<ShowMenuAction.ShowMenuResult> {

    override fun onSuccess(result: ShowMenuAction.ShowMenuResult) {
        presenter.checkSingleChannel(result.menu)
        presenter.applyRecordingOption(result.menu.recordingOption)
    }

    override fun onError() {
        // Nothing to do on failure
    }
}
