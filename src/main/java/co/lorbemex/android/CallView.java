package co.lorbemex.android;

/**
 * View contract for a call screen: close it, show the call UI, reflect mute state.
 */
public interface CallView extends BaseView {

    void close();

    void showCallUi();

    void setMuted(boolean status);

}
