/*
 * View interface extending BaseView with prompt, sharing-state and stop-sharing calls.
 */
package co.lorbemex.android;

public interface ScreenShareView extends BaseView {
    void stopSharing();

    void showPrompt();

    void hidePrompt();

    void showSharing();

    void setSharing(boolean sharing);
}
