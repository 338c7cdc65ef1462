/*
 * Reply to a sign-in session request, read by Gson: a session token plus preferred and allowed
 * sign-in methods, all optional.
 */
package com.galtara.walker.model.magiclogin

import com.google.gson.annotations.SerializedName

data class SignInSessionResponse(
    @SerializedName("preferredMethod")
    val preferredMethod: String? = null,
    @SerializedName("sessionToken")
    val sessionToken: String? = null,
    @SerializedName("allowedMethods")
    val allowedMethods: List<String>? = null
)
