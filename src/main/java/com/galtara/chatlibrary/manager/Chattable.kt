package com.galtara.chatlibrary.manager

import com.twilio.conversations.Attributes
import com.twilio.conversations.Conversation

/**
 * Send methods take a nullable Conversation, so implementations must handle null.
 */
interface Chattable {

    interface Channels {

        fun setupChannel()

        fun getChannel(channelSid: String)
    }

    // For sending Text Messages
    interface ChatMessage {
        suspend fun sendMessage(conversation: Conversation?, message: String?)

        suspend fun sendMessage(
            conversation: Conversation?,
            messageOption: Attributes?,
            message: String?
        )
    }

    // For sending Media Messages
    interface MediaMessage {

        // picture handling
        suspend fun sendMediaMessage(
            conversation: Conversation?,
            fileName: String?,
            filePath: String?
        )

        // video handling
        suspend fun sendVideoMediaMessage(
            conversation: Conversation?,
            thumbNailFileName: String?,
            thumbNailFilePath: String?,
            videoFileName: String?,
            videoFilePath: String?
        )
    }

    // For retrieving conversation messages
    fun interface ChatMessages {

        // For fetching the last messages of that conversation
        fun getLastMessages(conversation: Conversation?, numOfMessages: Int)
    }

    /**
     * Declared as a fun interface with one method, so callers can pass a lambda for initChannels.
     */
    fun interface ChannelDescriptor {

        // Used to initialize the channels
        fun initChannels()
    }
}
