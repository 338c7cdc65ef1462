package co.lorbemex.android.clean.entity.menu

import co.lorbemex.android.commons.libs.uson.SerializedName
import java.io.Serializable

/**
 * Where a redirect menu sends the end user: a web page, a phone number, a message or voicemail.
 */
class MenuContactOption : Serializable {
    @SerializedName("option")
    var option: String? = null

    @SerializedName("data")
    var data: String? = null

    @SerializedName("temporary")
    val isTemporaryRedirection: Boolean = false

    val isWebsite: Boolean
        get() = option == "website"

    val isUrl: Boolean
        get() = isWebsite

    val isPhoneCall: Boolean
        get() = option == "phone_call"

    val isPhone: Boolean
        get() = isPhoneCall

    val isMessage: Boolean
        get() = option == "message"

    val isVoiceMail: Boolean
        get() = option == "voicemail"

    val isValid: Boolean
        get() = isWebsite || isPhoneCall || isMessage || isVoiceMail
}
