/*
 * Adapts a Twilio conversation message into a ChatKit message with an optional image. Every
 * getUser call builds a new author from the walker, message, participants and current user.
 */
package com.galtara.walker.model.chat

import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.IUser
import com.stfalcon.chatkit.commons.models.MessageContentType
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import com.galtara.walker.model.Walker
import java.util.Date

open class MessageItem(
    open val walker: Walker?,
    open val message: Message?,
    open val members: List<Participant>?,
    internal open var currentUser: String
) : IMessage, MessageContentType, MessageContentType.Image {

    var image: Image? = null

    private var storedCreatedAt: Date? = null

    /**
     * A null message gives the id text "null".
     */
    override fun getId(): String = message?.sid.toString()

    /**
     * A set date comes first; without one or a message, the creation time is the moment of the call.
     */
    override fun getCreatedAt(): Date = storedCreatedAt ?: message?.dateCreatedAsDate ?: Date()

    /**
     * A missing message or body shows ".".
     */
    override fun getText(): String = message?.body ?: "."

    override fun getUser(): IUser = Author(walker, message, members, currentUser)

    override fun getImageUrl(): String? = image?.url

    open val isVideo: Boolean = false

    fun setCreatedAt(createdAt: Date) {
        storedCreatedAt = createdAt
    }

    /**
     * Only sets the stored date; the message itself is unchanged.
     */
    fun setMessage(createdAt: Date) {
        setCreatedAt(createdAt)
    }

    /**
     * Inner, so each Image belongs to one MessageItem; url starts as ".".
     */
    inner class Image() {
        var url: String = "."
    }
}
