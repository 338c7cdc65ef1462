package co.lorbemex.android;

/**
 * The entry activity as SessionRestorePresenter and the screens it hosts drive it: which screen
 * comes first, and the hand-offs to the call, chat, survey and in-app IVR screens.
 */
public interface SessionRestoreView extends BaseView {
    boolean isEmpty();
    boolean isVideoCallActive();
    boolean isLoginRequired();
    boolean isInCall();
    boolean isRatingRequired();
    boolean isBackStackEmpty();
    boolean isCallServiceRunning();
    boolean isChatServiceRunning();
    boolean isInAppIvrServiceRunning();
    void showEntry();
    void showSplash(boolean relogin);
    void showSplashScreen();
    void showWelcome();
    void showLogin();
    void showMenu(boolean faqEnabled);
    void showMainMenu();
    void showChannel();
    void showChannelOptions();
    void showRedirection(ChannelType channelType);
    void showLoading(boolean loading);
    void showLoadingState(ChannelType channelType);
    void showPsa();
    void showOngoingPsa();
    void showWebPage();
    void showPhoneNumberInput();
    void showSurvey();
    void showCsat();
    void showRating();
    void openChat();
    void openCall();
    void openScheduledCall();
    void openInAppIvr();
    void showInAppIvrCall();
    void showCallScreen();
    void hideCallScreen();
    void showCallWaiting();
    void showVideoCall();
    void resumeCall(int callId);
    void startCallService(int callId);
    void stopInAppIvrService();
    void clearPending();
    void resetSession();
}
