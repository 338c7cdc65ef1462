/*
 * Mirrors a history response. It holds a list of interactions, each with an index and a list of
 * entries carrying sender identity, content and user data, plus a pagination object holding the
 * next index. Every field is nullable and stays null when its key is absent from the JSON.
 */
package co.lorbemex.android.data.model

import co.lorbemex.android.commons.domain.chat.message.ChatMessageContent
import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * A page of the end user's past chats as GET chats/histories returns it.
 */
class ChatHistory {
    /**
     * Null, not empty, when interactions is missing from the JSON.
     */
    @SerializedName("interactions")
    var interactions: List<Interaction>? = null

    @SerializedName("pagination")
    var pagination: Pagination? = null

    class Interaction {
        @SerializedName("index")
        var index: Int? = null

        @SerializedName("entries")
        var entries: List<Entry>? = null
    }

    class Entry {
        /**
         * Seconds since the epoch.
         */
        @SerializedName("timestamp")
        var timestamp: Long? = null

        @SerializedName("sender_identity")
        var senderIdentity: String? = null

        @SerializedName("content")
        var content: ChatMessageContent? = null

        @SerializedName("user_data")
        var userData: UserData? = null
    }

    class Pagination {
        @SerializedName("next_index")
        var nextIndex: Int? = null
    }
}
