/*
 * Gson request body asking the server to send a code for the given session token using the chosen
 * authentication method.
 */
package com.galtara.walker.model.magiclogin

import com.google.gson.annotations.SerializedName

data class SignInCodeRequest(
    @SerializedName("authenticationMethod")
    val authenticationMethod: String? = null,
    @SerializedName("sessionToken")
    val sessionToken: String? = null
)
