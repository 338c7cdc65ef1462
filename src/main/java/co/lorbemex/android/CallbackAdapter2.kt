package co.lorbemex.android

/**
 * Passes the response to onSuccess; errors call onFailure without details.
 */
internal class CallbackAdapter2<R : UseCase.ResponseModel>(
    private val onSuccess: (R) -> Unit,
    private val onFailure: () -> Unit
) : UseCase.ResponseCallback<R> {

    override fun onSuccess(response: R) {
        onSuccess.invoke(response)
    }

    override fun onError() {
        onFailure()
    }
}
