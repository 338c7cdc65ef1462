package co.lorbemex.android.app.chat;

/**
 * What a chat row's holder reads from the adapter that created it.
 */
public interface ChatAdapter {

    ChatMessageAdapter.ChatMessageListener getListener();

    Boolean getEnabled();
}
