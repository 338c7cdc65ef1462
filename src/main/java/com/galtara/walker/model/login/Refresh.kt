/*
 * Gson model of a refresh token with its type and expiry string, all nullable.
 */
package com.galtara.walker.model.login

import com.google.gson.annotations.SerializedName

data class Refresh(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("expiresAt")
    val expiresAt: String? = null,
    @SerializedName("token")
    val token: String? = null
)
