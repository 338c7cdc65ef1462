/*
 * Chat user for chatkit, built from a Twilio message, whose id and name both come from that
 * message's author string; it never supplies an avatar.
 */
package com.galtara.walker.model.chat

import com.stfalcon.chatkit.commons.models.IUser
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import com.galtara.walker.model.Walker

data class Author(val walker: Walker?,
                  val message: Message?,
                  val members: List<Participant>?,
                  internal var currentUser: String): IUser {
    override fun getAvatar(): String? {
        return null
    }

    override fun getId(): String {
        // With a null message, Kotlin's toString on null yields the text "null", not a null value.
        return message?.author.toString()
    }

    override fun getName(): String {
        return message?.author.toString()
    }
}
