/*
 * Declares, as methods only, what the in-call screen offers: switching between its loading, chat,
 * call, queue, end and home views, chat helpers such as clearing and scrolling, header and button
 * toggles for mute, speaker, escalate and back, and alerts, dialogs and notifications. It also has
 * getters for the session id, root view, co-browse UI and fragment manager. No call order is
 * declared here; that is left to the presenter.
 */
package co.lorbemex.android;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import co.lorbemex.android.data.model.CallDeflection;

/**
 * Contract for the in-call screen. CallPresenter drives loading, chat, call, queue, rating and end
 * states through it.
 */
public interface InCallView extends BaseView {
    void showLoadingView();

    void showTitle(String title);

    void showChatScreen();

    void showCallScreen();

    void showEndScreen();

    void clearChat();

    void hideKeyboard();

    void scrollToBottom();

    void showLink(String link);

    void showQueue();

    void showRating();

    void showDisconnected();

    void finish();

    void showSnackbar(String text);

    void showText(String text);

    void showMessage(BiometricsVerification verification);

    /**
     * The value is in seconds, not milliseconds.
     */
    void showTimer(long timeInSecond);

    void showAgentJoined();

    void showBanner();

    boolean isInCall();

    String getSessionId();

    void setRecordingEnabled(boolean enabled);

    View getRootView();

    void setSpeakerSelected(boolean selected);

    void setEscalateVisible(boolean visible);

    void setTitleVisible(boolean visible);

    void setEscalateEnabled(boolean enabled);

    void setHeaderTitle(String title);

    void showWaiting(boolean showDescription);

    void setMuteSelected(boolean selected);

    void setBackEnabled(boolean enabled);

    void showHome();

    /**
     * Returns a CoBrowseUi, the same type InAppIvrCallView exposes through getCoBrowseUi.
     */
    CoBrowseUi getCurrentState();

    void navigateBack();

    void showMenu(SmartActionType requestType);

    void showAlert(String title, String message);

    void dismissDialogs();

    FragmentManager getScreenFragmentManager();

    /**
     * The int state is passed through as is; its meaning lies with the implementation.
     */
    void showCallDeflection(int state, CallDeflection callDeflection);

    /**
     * Takes the int id and channel id string that an Android notification is posted under.
     */
    void showNotification(int notificationId, String channelId);

    void hideMenu();

    void enableMicrophone();
}
