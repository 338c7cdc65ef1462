package co.lorbemex.android;

import androidx.fragment.app.FragmentManager;

/**
 * The in-app IVR call screen as its service sees it: where smart actions and co-browse show, and
 * the call events the service reports.
 */
public interface IvrCallUi {
    CoBrowseUi getHost();

    FragmentManager getFragmentManager();

    void showBiometricsVerification();

    void onCallReady();

    void onCallDisconnected();

    void onServiceStopped();

    void updateAgentNames();

    void finishCall();

    void close();

    void onNetworkLost();

    void onNetworkRestored();
}
