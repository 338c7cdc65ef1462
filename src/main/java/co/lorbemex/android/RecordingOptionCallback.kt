package co.lorbemex.android

internal class RecordingOptionCallback(
    private val owner: MenuPresenter2
) : UseCase.ResponseCallback<Any> {

    public override fun onSuccess(data: Any) {
        val result: ShowMenuResult = data as ShowMenuResult
        // True only for an exact "record_ask_user" value. An error also resets it to false.
        owner.recordingAskUser = (result.menu.recordingOption.isNotEmpty()
                && "record_ask_user" == result.menu.recordingOption)
    }

    override fun onError() {
        owner.recordingAskUser = false
    }
}
