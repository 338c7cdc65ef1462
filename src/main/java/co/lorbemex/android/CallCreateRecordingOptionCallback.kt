/*
 * Maps the menu's recordingOption onto the presenter. isRateRequested becomes true only for
 * record_ask_user, and video is enabled only for record_always. A null or empty option, or a
 * failed lookup, clears both.
 */
package co.lorbemex.android

internal class CallCreateRecordingOptionCallback(val owner: CallCreatePresenter) : UseCase.ResponseCallback<ShowMenuAction.ShowMenuResult> {

    override fun onSuccess(data: ShowMenuAction.ShowMenuResult) {
        var supportRecording = false
        val recordingOption = data.menu.recordingOption
        if (recordingOption.isNullOrEmpty()) {
            owner.isRateRequested = false
        } else {
            owner.isRateRequested = "record_ask_user" == recordingOption
            supportRecording = "record_always" == recordingOption
        }

        // The view is left alone when it is inactive.
        if (owner.view.isActive()) {
            owner.view.setVideoEnabled(supportRecording)
        }
    }

    override fun onError() {
        owner.isRateRequested = false
        if (owner.view.isActive()) {
            owner.view.setVideoEnabled(false)
        }
    }
}
