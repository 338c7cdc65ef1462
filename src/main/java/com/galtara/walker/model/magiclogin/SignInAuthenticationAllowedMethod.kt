/*
 * Maps wire codes for how a sign-in is verified, such as password or SMS code, to enum constants.
 */
package com.galtara.walker.model.magiclogin

enum class SignInAuthenticationAllowedMethod(val codeType: String) {
    PASSWORD("password"),
    CODE_SMS("code-sms"),
    /**
     * The constant name differs from its wire code, so lookups must use codeType, not the name.
     */
    CODE_2FA("two-factor-password"),
    CODE_EMAIL("code-email");

    companion object {
        /**
         * Matching is exact and case-sensitive; an unrecognized code such as "code-push" yields
         * PASSWORD.
         */
        @JvmStatic
        fun fromValue(value: String): SignInAuthenticationAllowedMethod =
            values().associateBy { it.codeType }[value] ?: PASSWORD
    }
}
