/*
 * Turns the recording option of a loaded menu into an on/off recording flag for the call view. The
 * flag is applied only while the view is active, and an error always switches recording off.
 */
package co.lorbemex.android

import android.text.TextUtils

internal class CallRecordingOptionCallback(private val presenter: CallPresenter) : UseCase.ResponseCallback<ShowMenuAction.ShowMenuResult> {
    override fun onSuccess(response: ShowMenuAction.ShowMenuResult) {
        val menuResponseValues = response
        val recordOption = menuResponseValues.menu.recordingOption
        var isRecordingEnabled = false
        if (!TextUtils.isEmpty(recordOption)) {
            val inCallMenu = presenter.view.getSessionId()
            // For example, "record_ask_user" enables recording only when getSessionId() returns
            // "recording_permission_granted". A null or empty option, or any other value, leaves
            // the flag false.
            isRecordingEnabled = ("record_always" == recordOption
                    || ("record_ask_user" == recordOption
                    && inCallMenu == "recording_permission_granted"))
        }
        if (presenter.view.isActive()) {
            presenter.view.setRecordingEnabled(isRecordingEnabled)
        }
    }

    override fun onError() {
        if (presenter.view.isActive()) {
            presenter.view.setRecordingEnabled(false)
        }
    }
}
