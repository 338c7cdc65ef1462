package co.lorbemex.android;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import co.lorbemex.android.commons.domain.agent.Agent;

/**
 * View contract for the chat screen. Item calls identify the item by the Call2 instance passed in,
 * and showChatItemAt also takes a VirtualAgentSettings value.
 */
public interface ChatMainView {

    View getRootView();

    CoBrowseUi getViewModel();

    FragmentManager getFragmentManager();

    void showText(String text);

    void showTextWithStyle(String recipient, int viewType, String text);

    void hideKeyboard();

    void scrollToItem(Call2 item);

    void showChatItem(Call2 item);

    void showChatItemAt(VirtualAgentSettings pos, Call2 item);

    void highlightItem(Call2 item);

    void markItemSent(Call2 item);

    void markItemRead(Call2 item);

    void showItemView(Call2 menu);

    void markItemFailed(Call2 item);

    void showChatItemWithAgent(Call2 item, Agent agent);

    void updateChatItemAgent(Call2 item, Agent agent);

    void removeChatItem(Call2 item);

    void clearChat();

    void setLoading(boolean loading);

    void showProgress();

    void hideProgress();

    void showHint(String hintText);

    void setEnabled(boolean enabled);

    void showItemDetail(Call2 menu);

    void showItemMenu(Call2 chatItem);

    void showItemAttachment(Call2 chatItem);

    void showItemError(Call2 chatItem);
}
