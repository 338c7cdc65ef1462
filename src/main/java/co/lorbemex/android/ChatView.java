package co.lorbemex.android;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * UI contract for the chat screen. setOnline takes a boxed Boolean, so implementations should
 * handle null as well as true and false.
 */
public interface ChatView extends BaseView {

    /**
     * Set visibility for buttons
     *
     * @param locationVisible Location button visibility
     * @param showAction Show pop up menu action
     */
    void setButtonsVisible(boolean locationVisible, boolean showAction);

    /**
     * Set enabled/disabled state to input view
     */
    void setInputEnabled(boolean enabled);

    /**
     * Hide keyboard
     */
    void hideKeyboard();

    /**
     * Focus state of input view
     *
     * @return True if the chat input view is focused, False otherwise.
     */
    boolean isInputFocused();


    /**
     * Refresh the chat messages
     */
    void setRefreshing(boolean refreshing);

    /**
     * Show channel info.
     */
    void showChatInfo(HashMap<String, Object> chatInfo);

    /**
     * Show a message indicating an internet connection is not available.
     */
    void showNoConnection();

    /**
     * Show map view of location message
     */
    void showLocation(double latitude, double longitude, int zoom);

    /**
     * Clear all chat messages
     */
    void clearMessages();

    /**
     * Show notice of empty state
     */
    void showEmptyState();

    /**
     * Show custom fields
     */
    void showCustomFields(HashMap<String, Object> customFields);

    /**
     * Clear chat input view
     */
    void clearInput();

    /**
     * Show attachments
     */
    void showAttachments();

    /**
     * Show or hide buttons to send message
     */
    void setSendEnabled(boolean enabled);

    /**
     * Set enabled/disabled state to Recording view
     */
    void setRecordingEnabled(boolean enabled);

    /**
     * Scroll chat list to bottom
     */
    void scrollToBottom();

    /**
     * Show unread message count
     */
    void showUnreadCount(int unreadCount);

    /**
     * Set agent online flag
     */
    void setOnline(Boolean online);

    /**
     * Show an error message;
     */
    void showWarning(@NonNull String message);

    /**
     * Show an agent name.
     */
    void showAgentName(@NonNull String name);

    /**
     * Show the sender name
     */
    void showSenderName(@NonNull String name);

    /**
     * Show the recording button
     */
    void showRecordingButton();

    /**
     * Prompts the user about ending the chat.
     */
    void showEndChatPrompt();

    /**
     * Dismisses any dialogs this view currently shows.
     */
    void dismissDialogs();

    /**
     * Closes the chat screen.
     */
    void finish();
}
