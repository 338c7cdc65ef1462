package co.lorbemex.android

import co.lorbemex.android.clean.entity.enduser.EndUser

class VerificationCallback(
    val callManager: AuthTokenManager,
    val menuId: Int,
    val language: String,
    val user: EndUser
) : Callback2 {
    /**
     * Either way an auth token is requested. Only a successful lookup supplies the number, and
     * onError passes null.
     */
    override fun onResponse(value: Any) {
        val response = value as PhoneNumberResult
        val phoneNumber = response.phoneNumber
        callManager.requestAuthToken(menuId, language, user, phoneNumber.asString())
    }

    override fun onError() {
        callManager.requestAuthToken(menuId, language, user, null)
    }
}
