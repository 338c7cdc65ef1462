/*
 * Wraps a phone number string, with an optional region code and national number stored beside it.
 * The secondary constructor builds the string from its parts.
 */
package co.lorbemex.android.clean.entity.device

import co.lorbemex.android.commons.libs.uson.SerializedName
import java.io.Serializable

/**
 * The end user's phone number in international form, e.g. "+15551234567".
 */
class PhoneNumber(
    @SerializedName("number")
    private val number: String?
) : Serializable {
    @SerializedName("region_code")
    var regionCode: String? = null

    @SerializedName("national_number")
    var nationalNumber: String? = null

    /**
     * For example, calling code "1", national number "5551234567" and region "US" give
     * "+15551234567".
     */
    constructor(callingCode: String, nationalNumber: String, regionCode: String) : this("+$callingCode$nationalNumber") {
        this.nationalNumber = nationalNumber
        this.regionCode = regionCode
    }

    /**
     * Null or blank gives false. Otherwise the trimmed number may start with a plus, then needs
     * four or more digits, spaces, parentheses or hyphens: "+1 (555) 123" passes, "12a4" fails.
     */
    fun isValid(): Boolean = !number.isNullOrBlank() && number.trim().matches(Regex("\\+?[0-9 ()-]{4,}"))

    fun asString(): String? = number
}
