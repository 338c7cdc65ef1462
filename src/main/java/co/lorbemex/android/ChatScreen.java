/*
 * Operations a chat screen offers to the code that drives it. They add and scroll messages, show
 * progress, titles, notices and loading state, and show, hide, add or update chats, with or
 * without an agent. They also show transitions, the end of chat, and state updates. The screen
 * also exposes its View, its FragmentManager and its co-browse message list.
 */
package co.lorbemex.android;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import co.lorbemex.android.commons.domain.agent.Agent;
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage;
import co.lorbemex.android.data.model.Chat;

public interface ChatScreen {

    CoBrowseUi getMessageList();

    /**
     * Varargs, so a call with no messages is legal.
     */
    void addMessages(ChatMessage... messages);

    void scrollToBottom();

    void showProgress();

    void showMessage(int messageId, String message);

    void hideProgress();

    void showSubtitle(String subtitle);

    void showTitle(String title);

    void hideChat(Chat chat);

    void showChat(Chat chat);

    void addChatWithAgent(Chat chat, Agent agent);

    void updateChat(Chat chat, Agent agent);

    void hideChatWithAgent(Chat chat, Agent agent);

    void showChatWithAgent(Chat chat, Agent agent);

    void showTransition(VirtualAgentSettings settings, Chat chat);

    void showState(ChatUpdate chatUpdate);

    void addChat(Chat chat);

    void hideKeyboard();

    void showEndOfChat();

    void setLoading(boolean isLoading);

    View getView();

    FragmentManager getFragmentManager();

    void clearInput();

    void refresh();
}
