/*
 * Maps a wire string to a sign-in channel.
 */
package com.galtara.walker.model.magiclogin

enum class SignInAllowedMethod(val method: String) {
    EMAIL("email"),
    PHONE("phone");

    companion object {
        /**
         * Builds the lookup map on each call; matching is exact, so unknown or differently cased
         * values like "Phone" fall back to EMAIL.
         */
        @JvmStatic
        fun fromValue(value: String): SignInAllowedMethod =
            values().associateBy { it.method }[value] ?: EMAIL
    }
}
