/*
 * Declares what a chat screen offers to the code driving it: posting and styling text, adding,
 * highlighting, updating and removing chat items, speaker and mute toggles, progress, and hints.
 */
package co.lorbemex.android;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import co.lorbemex.android.commons.domain.agent.Agent;

/**
 * View contract for the chat screen. Item calls identify the item by the Call instance passed in,
 * and showChatItemAt also takes a VirtualAgentSettings value.
 */
public interface ChatMainView {

    View getRootView();

    CoBrowseUi getViewModel();

    FragmentManager getFragmentManager();

    void showText(String text);

    void showTextWithStyle(String recipient, int viewType, String text);

    void hideKeyboard();

    void scrollToItem(Call item);

    /**
     * Plain form; showChatItemWithAgent adds an agent, and updateChatItemAgent changes the agent
     * of an item already shown.
     */
    void showChatItem(Call item);

    void showChatItemAt(VirtualAgentSettings pos, Call item);

    void highlightItem(Call item);

    /**
     * Sent, read and failed marks each target the same Call instance the item was shown with.
     */
    void markItemSent(Call item);

    void markItemRead(Call item);

    void showItemView(Call menu);

    void markItemFailed(Call item);

    void showChatItemWithAgent(Call item, Agent agent);

    void updateChatItemAgent(Call item, Agent agent);

    void removeChatItem(Call item);

    /**
     * Removes every item, whereas removeChatItem removes only one.
     */
    void clearChat();

    void setSpeakerSelected(boolean selected);

    void showProgress();

    void hideProgress();

    void showHint(String hintText);

    void setMuteSelected(boolean selected);

    void showItemDetail(Call menu);

    void showItemMenu(Call chatItem);

    void showItemAttachment(Call chatItem);

    void showItemError(Call chatItem);
}
