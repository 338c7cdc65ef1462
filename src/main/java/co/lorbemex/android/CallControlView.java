/*
 * View interface extending BaseView with calls to show a caller, set an integer state, show or
 * hide individual call controls, show progress and errors, and report mute status.
 */
package co.lorbemex.android;

public interface CallControlView extends BaseView {
    void showCaller(String caller);

    void setState(int state);

    void showKeypad();

    void showMute();

    void hideMute();

    void showSpeaker();

    void showEnd();

    void showHold();

    void showRinging();

    void showConnected();

    boolean isMuted();

    void hideProgress();

    void showError(int error);
}
