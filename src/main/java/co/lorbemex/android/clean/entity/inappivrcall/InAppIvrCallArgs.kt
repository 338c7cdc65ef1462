package co.lorbemex.android.clean.entity.inappivrcall

import co.lorbemex.android.commons.libs.uson.SerializedName
import java.io.Serializable

/**
 * A PSTN call the SDK was opened for (deep link or push), and whether the end user must sign in
 * again before it.
 */
class InAppIvrCallArgs(
    @SerializedName("call_id")
    private val callId: Int,
    @SerializedName("start_from_link")
    private val startFromLink: Boolean
) : Serializable {
    fun getCallId(): Int = callId

    fun getStartFromLink(): Boolean = startFromLink
}
