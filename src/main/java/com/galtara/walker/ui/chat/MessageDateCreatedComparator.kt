/*
 * Orders chat Messages by dateCreatedAsDate ascending; compareValues puts null dates first.
 */
package com.galtara.walker.ui.chat

import com.twilio.conversations.Message

class MessageDateCreatedComparator :Comparator<Message>{
    override fun compare(message1: Message, message2: Message) = compareValues(
        message1.dateCreatedAsDate,
        message2.dateCreatedAsDate
    )
}
