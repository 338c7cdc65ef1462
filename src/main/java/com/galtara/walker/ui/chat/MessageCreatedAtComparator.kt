/*
 * Orders MessageItems by createdAt ascending; compareValues puts null dates first.
 */
package com.galtara.walker.ui.chat

import com.galtara.walker.model.chat.MessageItem

class MessageCreatedAtComparator :Comparator<MessageItem>{
    override fun compare(message1: MessageItem, message2: MessageItem) = compareValues(
        message1.createdAt,
        message2.createdAt
    )
}
