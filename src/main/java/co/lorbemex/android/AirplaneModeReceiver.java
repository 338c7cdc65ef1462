/*
 * Broadcast receiver that reads the boolean "state" extra from each intent, passes it to the
 * NetworkMonitor through setNetworkReady, then logs it.
 */
package co.lorbemex.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AirplaneModeReceiver extends BroadcastReceiver {
    public final NetworkMonitor service;

    public AirplaneModeReceiver(NetworkMonitor networkMonitor) {
        super();
        service = networkMonitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or an intent without the extra both yield false.
        boolean airplaneMode = intent != null
                && intent.getBooleanExtra("state", false);
        service.setNetworkReady(airplaneMode);
        AppLogger.logDebug("Airplane mode enabled - " + airplaneMode);
    }
}
