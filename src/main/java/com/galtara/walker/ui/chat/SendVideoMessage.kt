/*
 * Sends a recorded video and its thumbnail through the activity's media-send LiveData when all
 * four paths and names are present. In the call, the thumbnail name and path come before the video
 * name and path, matching sendVideoMediaMessage's parameter order. When `sent` is null, an error
 * is logged under the frontend source with a fixed missing-pieces message.
 */
package com.galtara.walker.ui.chat

import com.twilio.conversations.Conversation
import com.galtara.chatlibrary.manager.WAGChatLoggingSource
import com.galtara.chatlibrary.manager.WagChatLogging

 suspend fun BaseChatMessagesActivity.sendVideoMessage(
    conversation: Conversation,
    pathRecordedVideo: String?,
    pathThumb: String?,
    videoName: String?,
    videoThumbName: String?
){
   // Null when a piece is missing or there is no view model / sender to send with
   val sent = when{
       pathRecordedVideo == null || pathThumb == null || videoName == null || videoThumbName == null -> null
       else -> {
           chatViewModel?.chatSendMediaMessageLiveData?.sendVideoMediaMessage(
               conversation,
               videoThumbName,
               pathThumb,
               videoName,
               pathRecordedVideo
           )
       }
   }
   if (sent == null) {
       WagChatLogging.logError(WAGChatLoggingSource.FRONTEND, "BaseChatMessageActivity", "onSubmitVideo", "missingVideoOrThumbnail", "Missing pieces unable to send video")
   }
}
