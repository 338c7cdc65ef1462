package co.lorbemex.android;

import android.os.Bundle;

import co.lorbemex.android.clean.entity.menu.channel.Channel;

import java.util.ArrayList;

/**
 * The channel list of a menu: its channels with their wait times, the menu path, and the alerts
 * and hand-offs of choosing one.
 */
public interface ChannelView extends BaseView {
    void finish();
    void renderChannels(ArrayList<Channel> enabledChannels, boolean disabled, boolean connected);
    void setDescription(String companyName, ChannelType channelType);
    void setHeaderText(String companyName, String directLinkText);
    String reverseSlashSeparatedText(String text);
    boolean isVoipAvailable(double fallbackSensitivity);
    void showLoadingState(ChannelType channelType);
    void setChatWaitTime(int waitTime);
    void setInstantCallWaitTime(int waitTime);
    void showMenuUpdatedToast();
    void restartActivity();
    void showMenuDisabledAlert();
    void showInsufficientConnectivityAlert();
    void hideProgress();
    void showError();
    void onFragmentResult(String requestKey, Bundle result);
}
