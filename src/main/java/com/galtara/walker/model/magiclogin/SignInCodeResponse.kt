/*
 * Gson reply to a code request, echoing the method and an expiry string; both stay null when
 * absent.
 */
package com.galtara.walker.model.magiclogin

import com.google.gson.annotations.SerializedName

data class SignInCodeResponse(
    @SerializedName("authenticationMethod")
    val authenticationMethod: String? = null,
    @SerializedName("expiresAt")
    val expiresAt: String? = null
)
