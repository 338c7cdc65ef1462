/*
 * Gson fills chatChannels from the chat_channels key, leaving it null when absent.
 */
package com.galtara.walker.model.chat

import com.google.gson.annotations.SerializedName

data class ChatInboxResponse(
        @SerializedName("chat_channels")
        val chatChannels: MutableList<ChatInboxItem>? = null

)
