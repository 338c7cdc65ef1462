/*
 * View contract for chat connection states: connecting, retry, disconnected, typing, incoming
 * messages, loading and closing.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public interface ChatCallbacks extends BaseView {

    void showRetry();

    void showConnecting();

    void hideLoading();

    void showDisconnected();

    void showTyping();

    void showMessage(@NonNull String newMessage);

    void close();
}
