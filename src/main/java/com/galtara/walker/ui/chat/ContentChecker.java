package com.galtara.walker.ui.chat;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.galtara.walker.model.chat.MessageItem;

/**
 * Tells the chat list which messages take the video holders registered under
 * ChatMessageActivity.CONTENT_TYPE_VIDEO.
 */
public class ContentChecker implements MessageHolders.ContentChecker<MessageItem> {

    @Override
    public boolean hasContentFor(MessageItem message, byte type) {
        return type == ChatMessageActivity.CONTENT_TYPE_VIDEO && message.isVideo();
    }
}
