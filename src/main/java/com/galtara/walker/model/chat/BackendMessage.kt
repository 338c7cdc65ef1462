/*
 * Wraps a backend conversation summary so it can act as both a Twilio Message and a chatkit
 * IMessage, letting a conversation appear in a chat list without a live Twilio message. The
 * conversation sid doubles as the message id, sid and conversation sid, and the last message text
 * serves as both body and text. The last message time, when present, sets the dates. Most other
 * members return null, empty lists, no-op cancellation tokens or do nothing.
 */
package com.galtara.walker.model.chat

import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.IUser
import com.twilio.conversations.AggregatedDeliveryReceipt
import com.twilio.conversations.Attributes
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.CancellationToken
import com.twilio.conversations.Conversation
import com.twilio.conversations.DetailedDeliveryReceipt
import com.twilio.conversations.Media
import com.twilio.conversations.MediaCategory
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import com.twilio.conversations.StatusListener
import com.twilio.conversations.content.ContentData
import com.galtara.walker.util.DateUtil
import java.util.ArrayList
import java.util.Date

data class BackendMessage(val backendResponse: ConversationBackendResponse) : Message, IMessage {
   override fun getEmailBody(): Media? {
      return null
   }

   override fun getEmailHistory(): Media? {
      return null
   }

   override fun getEmailBody(contentType: String): Media? {
      return null
   }

   override fun getEmailHistory(contentType: String): Media? {
      return null
   }

   override fun getAggregatedDeliveryReceipt(): AggregatedDeliveryReceipt? {
      return null
   }

   override fun getAttachedMedia(): MutableList<Media> {
      return ArrayList()
   }

   override fun getAttributes(): Attributes {
      return Attributes("")
   }

   override fun getAuthor(): String {
      // Assumes the backend lists at least one participant, since the first one's sid is taken as
      // the author.
      return backendResponse.participants[0].sid
   }

   override fun getBody(): String {
      return backendResponse.lastMessage
   }

   override fun getContentData(listener: CallbackListener<ContentData>): CancellationToken {
      return CancellationToken {  }
   }

   override fun getContentSid(): String? {
      return null
   }

   override fun getConversation(): Conversation? {
      return null
   }

   override fun getConversationSid(): String {
      return backendResponse.sid
   }

   /**
    * Parses lastMessageTime through DateUtil and falls back to the current time when the value is
    * missing or DateUtil returns null, so chatkit always gets a non-null date.
    */
   override fun getCreatedAt(): Date {
      val lastMessageTime = backendResponse.lastMessageTime
      if(lastMessageTime != null) {
         val date = DateUtil.parseDate(lastMessageTime)
         if(date != null) {
            return date
         }
      }

      return Date()
   }

   override fun getDateCreated(): String {
      // Returns the raw timestamp string unparsed; if it is null, today's date string from
      // DateUtil is used instead.
      return backendResponse?.lastMessageTime?: DateUtil.getTodayAsString()
   }

   /**
    * Uses the same parse-then-fallback steps as getCreatedAt, so the Twilio and chatkit date views
    * stay in step for one response.
    */
   override fun getDateCreatedAsDate(): Date {
      val lastMessageTime = backendResponse.lastMessageTime
      if(lastMessageTime != null) {
         val date = DateUtil.parseDate(lastMessageTime)
         if(date != null) {
            return date
         }
      }

      return Date()
   }

   override fun getDateUpdated(): String? {
      return null
   }

   override fun getDateUpdatedAsDate(): Date? {
      return null
   }

   override fun getDetailedDeliveryReceiptList(listener: CallbackListener<MutableList<DetailedDeliveryReceipt>>?) {

   }

   override fun getId(): String {
      // The chatkit id is the conversation sid, so two wrappers for the same conversation share
      // one id.
      return backendResponse.sid
   }

   override fun getLastUpdatedBy(): String? {
      return null
   }

   override fun getMediaByCategories(categories: MutableSet<MediaCategory>): MutableList<Media> {
      return ArrayList()
   }

   override fun getMessageIndex(): Long {
      // -1 marks that there is no real index in a Twilio conversation's message sequence.
      return -1L
   }

   override fun getParticipant(): Participant? {
      return null
   }

   override fun getParticipantSid(): String? {
      return null
   }

   override fun getSid(): String {
      return backendResponse.sid
   }

   override fun getSubject(): String? {
      return null
   }

   /**
    * Like the other content URL methods, this returns a token whose cancel does nothing, and it
    * never calls the listener.
    */
   override fun getTemporaryContentUrlsForAttachedMedia(listener: CallbackListener<MutableMap<String, String>>): CancellationToken {
      return CancellationToken {  }
   }

   override fun getTemporaryContentUrlsForMedia(media: MutableList<Media>, listener: CallbackListener<MutableMap<String, String>>): CancellationToken {
      return CancellationToken {  }
   }

   override fun getTemporaryContentUrlsForMediaSids(mediaSids: MutableList<String>, listener: CallbackListener<MutableMap<String, String>>): CancellationToken {
      return CancellationToken {  }
   }

   override fun getText(): String {
      return backendResponse.lastMessage
   }

   override fun getUser(): IUser {
      // Builds a fresh Author from this wrapper on each call, so the user's id and name resolve
      // through getAuthor to the first participant's sid.
      return Author(message = this, members = null, currentUser = "hi", walker = null)
   }

   /**
    * The setter and updateBody below leave the wrapper unchanged and never invoke the listener.
    */
   override fun setAttributes(attributes: Attributes, listener: StatusListener?) {

   }

   override fun updateBody(body: String?, listener: StatusListener?) {

   }
}
