package co.lorbemex.android

import android.util.Patterns

/**
 * Checks an address against the platform's email pattern.
 */
object EmailValidator {
    @JvmStatic
    fun isValid(email: CharSequence?): Boolean = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
