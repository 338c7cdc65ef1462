package com.galtara.chatlibrary.model

import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation

/**
 * One conversation of the client's list; getChannel hands it on as it is.
 */
class ChannelModel(private val conversation: Conversation) {

    fun getChannel(listener: CallbackListener<Conversation>) {
        listener.onSuccess(conversation)
    }
}
