package co.lorbemex.android;

import co.lorbemex.android.app.chat.ChatMessageListener;
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage;

/**
 * Read access to the chat messages plus listener registration. getMessage takes an index into the
 * adapter's messages.
 */
public interface ChatMessageAdapter {

    int getCount();

    boolean isEmpty();

    /**
     * Add a chat message listener to adapter
     */
    void addMessageListener(ChatMessageListener listener);

    /**
     * Get chat message of adapter
     */
    ChatMessage getMessage(int position);
}
