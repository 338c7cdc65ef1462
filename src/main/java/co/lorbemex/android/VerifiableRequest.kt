package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * Tells the server whether the end user's device can verify the user with a screen lock.
 */
class VerifiableRequest(
    @SerializedName("verifiable")
    val verifiable: Boolean
)
