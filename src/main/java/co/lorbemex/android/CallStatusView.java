/*
 * View contract for the call status screen. It has queries for connected, pending, visible and
 * call-back state, plus show and hide calls for the ringing, queued, reconnecting, support and
 * ended states, a wait time and the channel.
 */
package co.lorbemex.android;

public interface CallStatusView extends BaseView {

    boolean isConnected();

    boolean isEmpty();

    void showRinging();

    void hideRinging();

    void setButtonsEnabled(boolean isEnabled);

    void showCallBack();

    void hideCallBack();

    boolean isCallBackShown();

    void showSupport();

    void hideSupport();

    void showEnded();

    void dismiss();

    void showReconnecting();
    boolean isVisible();
    void showCallerInfo();
    void showQueued();

    void showWaitTime(int waitingTime);

    void setChannel(ChannelType channelType);

    void showPending();

    boolean isPending();

    void hideAll();
}
