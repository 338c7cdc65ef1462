package co.lorbemex.android

/**
 * [UseCase.ResponseCallback] used to invoke the appropriate function upon success or error.
 */
class SuccessErrorCallback(
    val onSuccess: (UseCase.ResponseModel) -> Unit,
    val onError: () -> Unit
) : UseCase.ResponseCallback {

    override fun onSuccess(o: Any) {
        // A result that is not a ResponseValue throws ClassCastException here.
        this.onSuccess.invoke(o as UseCase.ResponseModel)
    }

    override fun onError() {
        this.onError.invoke()
    }
}
