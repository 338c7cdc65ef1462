/*
 * Re-types a chat message item as a video entry that holds its video media and an optional
 * thumbnail set after construction. The secondary constructor copies walker, message, members and
 * current user from an existing item, so a plain item can be turned into a video item.
 */
package com.galtara.walker.model.chat

import com.twilio.conversations.Media
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import com.galtara.walker.model.Walker

class VideoMessageItem(override val walker: Walker?, override val message: Message?, override val members: List<Participant>?, override var currentUser : String, var videoMedia: Media): MessageItem(walker, message, members, currentUser) {

    /**
     * Being inner, each instance must be created from a VideoMessageItem, for example
     * item.ThumbNailImage().
     */
    inner class ThumbNailImage{
        var url : String = "."
    }

    /**
     * Stays null until setThumbImage is called, and thumbImage exposes it read-only.
     */
    private var thumbNailImage : ThumbNailImage? = null
    override val isVideo = true
    val thumbImage get() = thumbNailImage

    constructor(messageItem: MessageItem, videoMedia: Media) : this(
        messageItem.walker,
        messageItem.message,
        messageItem.members,
        messageItem.currentUser,
        videoMedia
    )

    fun setThumbImage(image: ThumbNailImage){
        this.thumbNailImage = image
    }
}
