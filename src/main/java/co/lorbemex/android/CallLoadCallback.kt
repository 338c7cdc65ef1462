/*
 * Reacts to the end-user lookup: success stores the user's phone as fallbackNumber, and both
 * outcomes mark the presenter valid and refresh the number only while loading.
 */
package co.lorbemex.android

internal class CallLoadCallback(
    private val service: CallCreatePresenter
) : UseCase.ResponseCallback<LoadEndUserAction.EndUserResult> {

    override fun onSuccess(o: LoadEndUserAction.EndUserResult) {
        service.fallbackNumber = o.endUser.phone
        service.isValid = true
        if (service.isLoading) {
            service.refreshPhoneNumber()
        }
    }

    override fun onError() {
        service.isValid = true
        if (service.isLoading) {
            service.refreshPhoneNumber()
        }
    }
}
