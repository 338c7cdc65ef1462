/*
 * Supplies a Comparator for chat inbox items, backed by a private comparison on the creation time
 * of each item's last message.
 */
package com.galtara.walker.util

import com.galtara.walker.model.chat.ChatInboxItem
import java.util.Comparator

// Newest last message first; items without a last message date go last.
private fun compareByLastMessageDate(first: ChatInboxItem?, second: ChatInboxItem?): Int = when {
    // A null item counts as one with no date; two undated items or equal dates compare as 0, so a
    // stable sort keeps their input order.
    first?.lastMessage?.createdAt == null && second?.lastMessage?.createdAt != null -> 1
    first?.lastMessage?.createdAt != null && second?.lastMessage?.createdAt == null -> -1
    // For example, dates of 10:05 and 10:00 give -1, which places the 10:05 item first.
    first?.lastMessage?.createdAt?.after(second?.lastMessage?.createdAt) == true -> -1
    first?.lastMessage?.createdAt?.before(second?.lastMessage?.createdAt) == true -> 1
    else -> 0
}

fun sortByMessageDate() = (Comparator<ChatInboxItem> { first, second ->
    compareByLastMessageDate(
        first,
        second
    )
})
