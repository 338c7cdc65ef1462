/*
 * Gson model of a session token with type and expiresAt kept as raw strings.
 */
package com.galtara.walker.model.login

import com.google.gson.annotations.SerializedName

data class Session(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("expiresAt")
    val expiresAt: String? = null,
    @SerializedName("token")
    val token: String? = null
)
