/*
 * Declares the calls a chat message list screen receives for loading, retry, refreshing messages,
 * showing files, scrolling, last-read updates and input visibility.
 */
package co.lorbemex.android;

import java.util.Date;

public interface ChatMessagesView extends BaseView {
    void showLoading();
    void hideLoading();

    void showRetry();
    void clearMessages();
    void refreshMessages();

    void showFiles(String[] fields, int startPos);

    void scrollToEnd();
    void updateLastSeen(Date lastRead);

    void showInput();

    void hideInput();

    void finish();
}
