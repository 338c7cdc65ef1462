/*
 * Sends a text message whose body is "Media Message", carrying the given JSON attributes, through
 * the activity's text-send LiveData. Without a view model nothing is sent.
 */
package com.galtara.walker.ui.chat

import com.twilio.conversations.Attributes
import org.json.JSONObject

 suspend fun BaseChatMessagesActivity.sendMediaMessage(messageAtrrs: JSONObject){
    chatViewModel?.chatSendMessageLiveData?.let {
        it.sendMessage(
            conversation,
            Attributes(messageAtrrs),
            "Media Message".trim().toString()
        )
    }
}
