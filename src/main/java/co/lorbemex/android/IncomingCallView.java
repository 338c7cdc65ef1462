package co.lorbemex.android;

/**
 * Incoming scheduled-call screen, driven by ScheduledCallTimer.
 */
public interface IncomingCallView extends BaseView {
    void showAgentName(String name);

    void hideAgentName();

    void setButtonsEnabled(boolean enabled);

    void showConnectFailed();

    /**
     * Starts ringing or vibrating according to the device ringer mode.
     */
    void syncRingerMode();

    void close();

    void acceptCall(int callId);

    /**
     * Moves on to picking a new time for the call.
     */
    void proceed();

    void openSupportScreen();
}
