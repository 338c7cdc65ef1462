/*
 * Validation result: optional id and token, but required session and refresh objects.
 */
package com.galtara.walker.model.magiclogin

data class SignInValidateResponse(
    val id: Int? = null,
    val token: String? = null,
    val session: Session,
    val refresh: Refresh
)
