/*
 * The screen side of a presenter contract: the presenter pushes state such as held, ringing,
 * recording, speaker and busy one setter at a time, along with caller details, dialogs, notices
 * and email hand-offs. The screen in turn lends the presenter its fragment manager, root view,
 * status text and co-browse view model.
 */
package co.lorbemex.android;

import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

/**
 * Chat screen contract. The presenter drives each indicator of the chat UI through its own setter
 * here.
 */
public interface ChatScreenView extends BaseView {

    void setIdentifier(String identifier);

    void updateTitle(String title, String subtitle);

    FragmentManager getFragmentManager();

    void showDialog(String label, String message, String cta);

    void showState(BiometricsVerification state);

    /**
     * res must be a string resource id. showStringWithArg takes a plain int without that check.
     */
    void showStringRes(@StringRes int res);

    void setDuration(String duration);

    void setCallerName(String callerName);

    void setSubtitle(String subtitle);

    void setAvatarUrl(String avatarUrl);

    /**
     * The menu callback passes true only when the menu has at least one enabled channel, and false
     * when the menu request fails.
     */
    void setVolumeVisible(boolean volumeVisible);

    void setHoldEnabled(boolean holdEnabled);

    void setSpeakerOn(boolean speakerOn);

    void setTimeoutVisible(boolean visible);

    void setHeld(boolean held);

    void setEnded(boolean ended);

    void setBusy(boolean busy);

    void setSecure(boolean secure);

    void setRecording(boolean recording);

    void setRinging(boolean ringing);

    void setDisabled(boolean disabled);

    void hideKeypad();

    void showMessage(String message);

    void showReconnecting();

    void finish();

    void setVideoEnabled(boolean antivirusRecording);

    /**
     * The menu callback calls this with a null label and true when the menu's primary channel is a
     * voicemail, after marking the chat ended.
     */
    void showCallout(String label, boolean visible);

    void showRinging();

    void setFlashEnabled(boolean enabled);

    void showStringWithArg(int res, String value);

    void showNotice(String notice);

    void finishWithError();

    void showSpeakerPrompt();

    void showConnected();

    void showAgent(ChatMessageStore chatMessageStore);

    void hideControls();

    void showDisconnected();

    CoBrowseUi getViewModel();

    View getRootView();

    /**
     * The menu callback calls this when the primary channel is phone-only.
     */
    void showDialNumber();

    String getStatusText();

    void showTypingIndicator();

    void hideTypingIndicator();

    void showEmailForm(int escalationId, String deflectionType);

    void openEmailClient(String email, String menuPath, String deflectionType);
}
