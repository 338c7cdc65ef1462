/*
 * Adapts two lambdas to UseCase.ResponseCallback: success passes the response to onSuccess, and an
 * error calls onFailure.
 */
package co.lorbemex.android

internal class LambdaResponseCallback<R : UseCase.ResponseModel>(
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
