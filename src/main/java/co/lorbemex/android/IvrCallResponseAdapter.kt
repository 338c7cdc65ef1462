/*
 * Stores the phone number from a successful lookup on the owning CallCreatePresenter. On success
 * and on error it sets the owner's loading flag, and it refreshes the phone number only while the
 * owner is still valid.
 */
package co.lorbemex.android

/**
 * Phone number request response state.
 */
class IvrCallResponseAdapter internal constructor(
    private val owner: CallCreatePresenter
) : UseCase.ResponseCallback<PhoneNumberHandler.PhoneNumberResult> {

    override fun onSuccess(result: PhoneNumberHandler.PhoneNumberResult) {
        owner.phoneNumber = result.number
        owner.isLoading = true

        if (owner.isValid) {
            owner.refreshPhoneNumber()
        }
    }

    override fun onError() {
        owner.isLoading = true

        if (owner.isValid) {
            owner.refreshPhoneNumber()
        }
    }

}
