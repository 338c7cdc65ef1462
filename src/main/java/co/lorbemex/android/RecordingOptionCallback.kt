/*
 * Sets the presenter's recordingAskUser from a menu result. It is true only when the recording
 * option is exactly record_ask_user, and false for any other option, a null option or an error.
 */
package co.lorbemex.android

internal class RecordingOptionCallback(
    private val owner: LoadingStatePresenter
) : UseCase.ResponseCallback<ShowMenuAction.ShowMenuResult> {

    public override fun onSuccess(data: ShowMenuAction.ShowMenuResult) {
        val result: ShowMenuAction.ShowMenuResult = data
        owner.recordingAskUser = (result.menu.recordingOption?.isNotEmpty() == true
                && "record_ask_user" == result.menu.recordingOption)
    }

    override fun onError() {
        owner.recordingAskUser = false
    }
}
