/*
 * Gson body carrying the chat token; token is null when the field is absent.
 */
package com.galtara.chatlibrary.model

import com.google.gson.annotations.SerializedName

data class ChatTokenResponse(
    @SerializedName("token") val token: String? = null
)
