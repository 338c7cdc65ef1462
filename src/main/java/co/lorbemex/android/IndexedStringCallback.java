/*
 * Bridges a token callback to chat start: when a token string arrives it calls target.startChat
 * with the stored index, that token and the stored chat callback.
 */
package co.lorbemex.android;

public final class IndexedStringCallback implements StringCallback {
    public final ChatStarter target;
    public final int index;
    public final ChatStarter.ChatStartCallback callback;

    public IndexedStringCallback(ChatStarter target, int index, ChatCreateCallback callback) {
        this.target = target;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onTokenReceived(String value) {
        target.startChat(index, value, callback);
    }

}
