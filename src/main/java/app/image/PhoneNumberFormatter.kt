/*
 * Strips non-digits and drops a leading '1' from 11-character numbers, e.g. "15551234567" becomes
 * "5551234567".
 */
package app.image

object PhoneNumberFormatter {
    fun stripCountryCode(phoneNumber: String): String {
        return if (phoneNumber.length == 11 && phoneNumber[0] == '1') {
            phoneNumber.substring(startIndex = 1)
        } else {
            phoneNumber
        }
    }

    fun stripNonDigits(string: String): String = string.replace("[^\\d]".toRegex(), "")
}
