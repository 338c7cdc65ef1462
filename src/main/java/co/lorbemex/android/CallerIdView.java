/*
 * Declares the display calls a caller-ID screen must support, extending BaseView.
 */
package co.lorbemex.android;

public interface CallerIdView extends BaseView {
    void showCallerId(String callerIdFormatted);

    void setCallStatus(int resId);

    void setMuted(boolean mute);

    void showEndCall();

    void close();
}
