/*
 * Sets the router's recordingAskUser flag from a menu result. The flag is true only when the
 * menu's recording option equals "record_ask_user". It is false for a null menu, for any other
 * option, and on error.
 */
package co.lorbemex.android

internal class RouterRecordingOptionCallback(
    presenter: ChannelRouter
) : UseCase.ResponseCallback<ShowMenuAction.ShowMenuResult> {

    private val presenter: ChannelRouter

    override fun onSuccess(response: ShowMenuAction.ShowMenuResult) {
        response as ShowMenuAction.ShowMenuResult
        presenter.let { presenter ->
            val optionTemp: String? = response.menu?.recordingOption
            presenter.recordingAskUser = optionTemp != null &&
                    optionTemp.isNotEmpty() &&
                    "record_ask_user" == optionTemp
        }
    }

    override fun onError() {
        presenter.let { presenter -> presenter.recordingAskUser = false }
    }

    init {
        this.presenter = presenter
    }
}
