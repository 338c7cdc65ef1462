package co.lorbemex.android

/**
 * Passes the response to onSuccess; errors call onFailure without details.
 */
internal class CallbackAdapter2(
    private val onSuccess: (UseCase.ResponseModel) -> Unit,
    private val onFailure: () -> Unit
) : UseCase.ResponseCallback<UseCase.ResponseModel> {

    override fun onResponse(response: UseCase.ResponseModel) {
        onSuccess(response)
    }

    override fun onError() {
        onFailure()
    }
}
