/*
 * Gson request body sending a password together with the session token; Gson by default omits null
 * fields.
 */
package com.galtara.walker.model.magiclogin

import com.google.gson.annotations.SerializedName

data class SignInPasswordValidateRequest(
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("sessionToken")
    val sessionToken: String? = null
)
