/*
 * View contract for the chat screen. It covers input, scrolling, the typing indicator, channel
 * type, notices, menu options, opening another screen with arguments, a rating check and looking
 * up localized text by key.
 */
package co.lorbemex.android;

import android.os.Bundle;

import java.util.ArrayList;

public interface ChatView3 extends BaseView {

    void showMessageCount(int count);

    void showKeyboard();

    void finish();

    void setMaxLength(int length);

    void clearInput();

    void scrollToBottom();

    void showTypingIndicator();

    void setChannelType(ChannelType channelType);

    void setChannelTypeFor(String language, ChannelType channelType);

    void showNotice(String title, String body);

    void showMenuOptions(ArrayList menuOptions, boolean banner, boolean uiVariantA);

    void openScreen(String screen, Bundle args);

    boolean canShowRating(double rating);

    String getLocalizedText(String key);
}
