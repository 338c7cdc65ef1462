package co.lorbemex.android

/**
 * [UseCase.ResponseCallback] used to invoke the appropriate function upon success or error.
 */
class SuccessErrorCallback<R : UseCase.ResponseModel>(
    val onSuccess: (R) -> Unit,
    val onError: () -> Unit
) : UseCase.ResponseCallback<R> {

    override fun onSuccess(o: R) {
        this.onSuccess.invoke(o)
    }

    override fun onError() {
        this.onError.invoke()
    }
}
