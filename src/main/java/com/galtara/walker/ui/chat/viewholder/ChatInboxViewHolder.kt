/*
 * Binds one chat inbox row. The library's base binding runs first, then this holder fills in the
 * walk description and start date, dims the row if its chat is not active, and adjusts the
 * last-message line, in that order on each non-null bind.
 */
package com.galtara.walker.ui.chat.viewholder

import android.view.View
import android.widget.TextView
import com.stfalcon.chatkit.dialogs.DialogsListAdapter
import com.galtara.walker.R
import com.galtara.walker.model.chat.ChatInboxItem
import com.galtara.walker.view_model.BookedType
import timber.log.Timber

class ChatInboxViewHolder(itemView: View) : DialogsListAdapter.DialogViewHolder<ChatInboxItem>(itemView) {

    /**
     * Each view is looked up once, on first use, and the !! throws if the row layout lacks the id.
     */
    private val walkDescription: TextView by lazy { itemView.findViewById<TextView>(R.id.dialogWalkDesc)!! }
    private val walkDate: TextView by lazy { itemView.findViewById<TextView>(R.id.dialogWalkDate)!! }
    private val lastMessageView: TextView by lazy { itemView.findViewById<TextView>(R.id.dialogLastMessage)!! }

    override fun onBind(chatInboxItem: ChatInboxItem? ) {
        if (chatInboxItem == null) {
            return
        }

        super.onBind(chatInboxItem)
        setUpWalkDescription(chatInboxItem)
        toggleInActiveChatBackground(chatInboxItem)

        // Hidden for an empty body and shown again otherwise.
        if (chatInboxItem.lastMessage?.message?.body.isNullOrEmpty()) {
            lastMessageView.visibility = View.GONE
        } else {
            lastMessageView.visibility = View.VISIBLE
        }

        // Any attachment replaces the last-message text with the media label, but the line's
        // visibility was already decided from the body alone above.
        chatInboxItem.lastMessage?.message?.attachedMedia?.let {
            if (it.isNotEmpty()) {
                lastMessageView.text = itemView.context.getString(R.string.chat_media_message)
            }
        }
    }

    private fun setUpWalkDescription(chatInboxItem: ChatInboxItem) {
        val walkStatus = chatInboxItem.walkStatus
        if (chatInboxItem.walkTypeId == BookedType.VET_QA.getId()) {
            walkDescription.text = walkDescription.context.getString(R.string.vet_consultation)
        } else if (chatInboxItem.walkStatusCode == 0) {
            walkDescription.text = itemView.context?.getString(R.string.chat_no_services)
            walkDate.visibility = View.GONE
        } else {
            walkDescription.text = walkStatus + ": " + chatInboxItem.walkTypeDescription
        }

        // A non-empty start date is shown as the chat_start string, a space, then the date; a null
        // or empty date hides the view.
        if (!chatInboxItem.walkStartDate.isNullOrEmpty()) {
            walkDate.visibility = View.VISIBLE
            walkDate.text = itemView.context?.getString(R.string.chat_start) + " " + chatInboxItem.walkStartDate
        } else {
            walkDate.visibility = View.GONE
        }
    }

    private fun toggleInActiveChatBackground(chatInboxItem: ChatInboxItem) {
        // A null activeChat counts as inactive, so the row is drawn at half opacity.
        if (chatInboxItem.activeChat == true) {
            itemView.alpha = 1.0f
        } else {
            Timber.d("grey out inactive chats on main chat inbox screen")
            itemView.alpha = 0.5f
        }
    }

}
