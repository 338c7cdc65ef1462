/*
 * Continues to the auth-token request whatever the phone-number lookup returns: a result passes
 * its number as a string, an error passes null, and menuId, language and user go through
 * unchanged.
 */
package co.lorbemex.android

import co.lorbemex.android.clean.entity.enduser.EndUser

class VerificationCallback(
    val callManager: AuthTokenManager,
    val menuId: Int,
    val language: String?,
    val user: EndUser
) : UseCase.ResponseCallback<PhoneNumberHandler.PhoneNumberResult> {
    override fun onSuccess(value: PhoneNumberHandler.PhoneNumberResult) {
        val response = value
        val phoneNumber = response.number
        callManager.requestAuthToken(menuId, language, user, phoneNumber.asString())
    }

    override fun onError() {
        callManager.requestAuthToken(menuId, language, user, null)
    }
}
