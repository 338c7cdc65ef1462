package com.galtara.chatlibrary.model

/**
 * The chat access token from the backend; null when the response has none.
 */
data class ChatTokenResponse(
    val token: String? = null
)
