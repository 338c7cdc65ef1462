package com.galtara.walker.model.chat

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.stfalcon.chatkit.commons.models.IDialog

/**
 * Inbox row shown as a ChatKit dialog. walkerId, ownerImageUrl and unreadMessageCount have no
 * SerializedName, so Gson matches them by field name.
 */
data class ChatInboxItem (
    var messageItem:MessageItem = MessageItem(null, null, null, ""),
    @SerializedName("walk_start_date")
    val walkStartDate: String? = null,
    @SerializedName("walk_type_id")
    val walkTypeId: Int? = null,
    @SerializedName("owner_name")
    val ownerName: String? = null,
    @SerializedName("walk_type_description")
    val walkTypeDescription: String? = null,
    @SerializedName("walk_status")
    val walkStatus: String? = null,
    @SerializedName("walk_status_code")
    var walkStatusCode: Int? = null,
    @SerializedName("owner_id")
    val ownerId: String? = null,
    @SerializedName("dogs")
    val dogs: List<DogsItem>? = null,
    @SerializedName("last_message_sent")
    val lastMessageSent: String? = null,
    @SerializedName("channel_id")
    val channelId: String? = null,
    @SerializedName("walk_id")
    val walkId: String? = null,
    @SerializedName("active_chat")
    val activeChat: Boolean? = null,
    @SerializedName("reporting_id")
    val reportingId: String? = null,
    var walkerId:String? = null,
    var ownerImageUrl:String? = null,
    var unreadMessageCount: Long
): IDialog<MessageItem>{
    override fun getId(): String {
        // A null channelId becomes the string "null".
        return channelId.toString()
    }

    override fun getDialogPhoto(): String {
        // Falls back to the owner's image when there is no usable first dog.
        return if (dogs == null || dogs.isEmpty() || dogs[0].toString() == "null") {
            ownerImageUrl ?: ""
        } else dogs[0]?.imageUrl.toString()
    }

    override fun getDialogName(): String{
        val dogName = if ((dogs != null)&&dogs.isNotEmpty()) dogs[0]?.name ?: "" else ""
        // Owner A with dog B gives "A (B)". Without a dog name it gives just "A".
        val dogPart = if (!TextUtils.isEmpty(dogName)) " ($dogName)" else ""
        return "${ownerName ?: ""}$dogPart"
    }

    override fun getUsers(): MutableList<out DogsItem> {
        return dogs as MutableList<out DogsItem>
    }

    override fun getUnreadCount(): Int {
        // Keeps only the low 32 bits, so 4294967301 becomes 5.
        return unreadMessageCount.toInt()
    }

    override fun getLastMessage(): MessageItem {
        return messageItem
    }

    override fun setLastMessage(message: MessageItem) {
        messageItem = message
    }
}
