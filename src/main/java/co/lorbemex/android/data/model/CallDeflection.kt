/*
 * Holds the server's deflection flags as nullable booleans and exposes each as a plain check,
 * where a missing or null flag counts as disabled. Parcelize generates the Parcelable code from
 * the constructor properties.
 */
package co.lorbemex.android.data.model

import android.os.Parcelable
import co.lorbemex.android.commons.libs.uson.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The channels a long-waiting call may be deflected to, as the server returns them.
 */
@Parcelize
class CallDeflection(
    @SerializedName("email")
    private val email: Boolean? = null,
    @SerializedName("phone")
    private val phone: Boolean? = null,
    @SerializedName("voicemail")
    private val voicemail: Boolean? = null,
    @SerializedName("scheduled_call")
    private val scheduledCall: Boolean? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null
) : Parcelable {

    /**
     * Comparing with true turns null into false.
     */
    fun isEmailEnabled(): Boolean = email == true

    fun isPhoneEnabled(): Boolean = phone == true

    fun isVoicemailEnabled(): Boolean = voicemail == true

    fun isScheduledCallEnabled(): Boolean = scheduledCall == true

    /**
     * True when at least one of the four channels is enabled. phoneNumber plays no part.
     */
    fun hasEnabledChannel(): Boolean =
        isEmailEnabled() || isPhoneEnabled() || isVoicemailEnabled() || isScheduledCallEnabled()
}
