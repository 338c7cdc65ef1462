/*
 * Request body that opens a sign-in session; Gson writes each field under its annotated key, and
 * every field defaults to null.
 */
package com.galtara.walker.model.magiclogin

import com.google.gson.annotations.SerializedName

data class SignInSessionRequest(
    @SerializedName("userRoleIdentifier")
    val userRoleIdentifier: String? = null,

    @SerializedName("userRoleIdentificationMethod")
    val userRoleIdentificationMethod: String? = null,

    @SerializedName("userRoleType")
    val userRoleType: String? = null
)
