/*
 * Applies the loaded menu to the channel presenter. It stores the menu, works out single-channel
 * mode and hands over the enabled channels. A failure shows a connectivity alert while the view is
 * active.
 */
package co.lorbemex.android

import co.lorbemex.android.ShowMenuAction.ShowMenuResult

internal class SelectedMenuChannelsCallback(private val owner: ChannelPresenter) : UseCase.ResponseCallback<ShowMenuResult> {

    override fun onSuccess(responseValue: ShowMenuResult?) {
        // The value is assumed to be non-null. A null value makes this cast throw.
        val result = responseValue as ShowMenuResult
        owner.menu = result.menu
        // Single-channel mode needs exactly one enabled channel for the company while
        // showSingleChannelEnabled is off. Two enabled channels, or the option on, give false.
        owner.isSingleChannel = owner.menu != null && owner.menu!!.getChannels().getEnabledChannels(owner.companyInfo).size == 1 && !owner.configuration.showSingleChannelEnabled
        val recordingOptionValue = result.menu.recordingOption
        if (recordingOptionValue != null && recordingOptionValue.length > 0) {
            // the recording option is compared but the result is not applied
            "record_ask_user" == recordingOptionValue
        }
        // The enabled channels are computed again here, not taken from the check above.
        owner.onChannelsLoaded(result.menu.getChannels().getEnabledChannels(owner.companyInfo))
    }

    override fun onError() {
        if (owner.view.isActive()) {
            owner.view.showInsufficientConnectivityAlert()
        }
    }

}
