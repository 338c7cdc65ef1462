/*
 * Declares, as methods only, what this screen must offer: text output (title, message, error,
 * empty state), progress and input toggles, the caller's name, number and avatar, call-end states
 * and rating, and access to its fragment manager and co-browse UI.
 */
package co.lorbemex.android;

import androidx.fragment.app.FragmentManager;

/**
 * Operations a presenter drives on the main screen, from title and errors through to closing it.
 */
public interface InAppIvrCallView extends BaseView {
    void showTitle(String title);
    void showMessage(String message);
    void showError(String error);

    void showEmptyState();

    /**
     * showProgress and hideProgress form a pair, but nothing here makes callers keep them
     * balanced.
     */
    void showProgress();

    void hideProgress();

    void setInputEnabled(boolean enabled);

    FragmentManager getFragmentManager();

    void showBiometricsVerification(BiometricsVerification verification);

    CoBrowseUi getCoBrowseUi();

    void close();

    void setCallerName(String callerName);

    void setAvatarUrl(String avatarUrl);

    void setAvatarVisible(boolean visible);

    void setCallerNumber(String callerNumber);

    void showCallDisconnected();

    void showServiceStopped();

    void showRating();
}
