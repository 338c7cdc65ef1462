/*
 * Gson request body submitting a received code with its authentication method and session token;
 * Gson by default leaves null fields out of the JSON.
 */
package com.galtara.walker.model.magiclogin

import com.google.gson.annotations.SerializedName

data class SignInCodeValidateRequest(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("authenticationMethod")
    val authenticationMethod: String? = null,
    @SerializedName("sessionToken")
    val sessionToken: String? = null
)
