/*
 * Holds the backend reply to a start-chat request: the JSON "chat_channel" object and an optional
 * message.
 */
package com.galtara.walker.model.chat

import com.google.gson.annotations.SerializedName

data class StartChatResponse(
    @SerializedName("chat_channel") val chatChannel : ChatChannel? = null,
    var message : String? = null
)
