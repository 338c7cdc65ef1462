/*
 * Tracks a Bluetooth headset and its SCO audio link, and switches call audio between the phone,
 * the speakerphone and the headset. The constructor starts at once: it requests the headset
 * profile proxy, which arrives in onServiceConnected. It also registers a receiver whose
 * broadcasts update scoState and trigger listener notifications. Each routeTo method sets
 * AudioManager flags, records the route it left in previousRoute, and reports the new route. When
 * the SCO link or the headset service drops while on Bluetooth, audio returns to the speakerphone
 * if that was the previous route, and otherwise to the phone. release undoes the registration and
 * clears listener and audioManager.
 */
package co.lorbemex.android;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.commons.util.MainLooper;

public final class HeadsetRouter implements BluetoothProfile.ServiceListener {
    public final Context context;
    /**
     * Four actions are registered but only two are handled; ACL connect and disconnect broadcasts
     * fall through both branches.
     */
    public final BroadcastReceiver scoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // An intent without an action is ignored.
            if (action == null) {
                return;
            }

            if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                onBluetoothHeadsetConnectionChanged(intent);
            } else if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
                onScoAudioStateUpdated(intent);
            }
        }
    };

    @Nullable
    public AudioManager audioManager;
    @Nullable
    public BluetoothHeadset headset;
    /**
     * route starts as Phone. previousRoute stays null until the first change, and null falls into
     * the phone branch of the fallbacks.
     */
    public AudioRoute route;
    public AudioRoute previousRoute;
    @Nullable
    public Listener listener;
    /**
     * Guards unregisterReceiver in release, which throws IllegalArgumentException for a receiver
     * that is not registered.
     */
    public boolean registered;
    /**
     * Starts at 0, the value of SCO_AUDIO_STATE_DISCONNECTED, until the first SCO broadcast
     * arrives.
     */
    public int scoState;

    public HeadsetRouter(Context context, @NonNull Listener listener) {
        // The application context keeps the receiver registration and the proxy request
        // independent of a single screen's lifetime.
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.route = AudioRoute.Phone;
        this.listener = listener;

        register();
    }

    public void register() {
        // When SCO is unavailable off-call, nothing is registered: headset stays null, so
        // routeToBluetooth always returns false. A null audioManager does not stop registration.
        if (audioManager != null && !audioManager.isBluetoothScoAvailableOffCall()) {
            return;
        }

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter, neither the proxy nor the receiver is set up, and registered stays
        // false.
        if (bluetooth == null) {
            AppLogger.logWarningMessage("Bluetooth is not available on this device");
            return;
        }
        // The proxy arrives asynchronously through onServiceConnected. Until then headset is null
        // and isHeadsetConnected is false.
        bluetooth.getProfileProxy(context, this, BluetoothProfile.HEADSET);

        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        context.registerReceiver(scoReceiver, filter);

        registered = true;
    }

    public boolean isHeadsetConnected() {
        // True only after the proxy has arrived and it reports at least one connected device.
        return headset != null && headset.getConnectedDevices().size() > 0;
    }

    /**
     * True while Bluetooth SCO audio is connected.
     */
    public boolean isBluetoothConnected() {
        return scoState == AudioManager.SCO_AUDIO_STATE_CONNECTED;
    }

    public void release() {
        // Cleared first, so headset tasks posted with a delay before release find no listener when
        // they run.
        listener = null;

        if (audioManager != null) {
            // SCO is stopped when audio is routed to Bluetooth or the last known state is not
            // disconnected.
            if (route == AudioRoute.Bluetooth
                    || scoState != AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
            }

            // After this, routeToPhone and routeToSpeakerphone return early, and routeToBluetooth
            // returns false.
            audioManager = null;
        }

        if (registered) {
            context.unregisterReceiver(scoReceiver);
            registered = false;
        }

        if (headset != null) {
            BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
            if (bluetooth != null) {
                bluetooth.closeProfileProxy(BluetoothProfile.HEADSET, headset);
            }
        }
    }

    /**
     * Returns false and changes nothing unless there is an audio manager, a proxy and a connected
     * device. On success it returns true after reporting the Bluetooth route.
     */
    public boolean routeToBluetooth() {
        if (audioManager == null || headset == null || !isHeadsetConnected()) {
            return false;
        }

        // Skips a second start while SCO is already connected or still connecting.
        if (scoState != AudioManager.SCO_AUDIO_STATE_CONNECTED
                && scoState != AudioManager.SCO_AUDIO_STATE_CONNECTING) {
            audioManager.startBluetoothSco();
        }
        audioManager.setSpeakerphoneOn(false);
        audioManager.setBluetoothScoOn(true);
        // previousRoute changes only when the route really changes. For example, Speakerphone,
        // then Bluetooth, then Bluetooth again keeps Speakerphone as the fallback.
        if (this.route != AudioRoute.Bluetooth) {
            previousRoute = this.route;
        }
        this.route = AudioRoute.Bluetooth;
        if (listener != null) {
            listener.onAudioRouteChanged(AudioRoute.Bluetooth);
        }
        AppLogger.logDebugValue("Routed an audio to the Bluetooth headset");
        return true;
    }

    public void routeToPhone() {
        if (audioManager == null) {
            return;
        }

        // SCO is stopped only when the last known state is not disconnected; the SCO and speaker
        // flags are cleared in every case.
        if (scoState != AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
            audioManager.stopBluetoothSco();
        }
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(false);
        if (this.route != AudioRoute.Phone) {
            previousRoute = this.route;
        }
        this.route = AudioRoute.Phone;
        if (listener != null) {
            listener.onAudioRouteChanged(AudioRoute.Phone);
        }
        AppLogger.logDebugValue("Routed an audio to the phone speaker");
    }

    /**
     * Same steps as routeToPhone, except the speakerphone flag is turned on.
     */
    public void routeToSpeakerphone() {
        if (audioManager == null) {
            return;
        }

        if (scoState != AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
            audioManager.stopBluetoothSco();
        }
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(true);
        if (this.route != AudioRoute.Speakerphone) {
            previousRoute = this.route;
        }
        this.route = AudioRoute.Speakerphone;
        if (listener != null) {
            listener.onAudioRouteChanged(AudioRoute.Speakerphone);
        }
        AppLogger.logDebugValue("Routed an audio to the phone speaker as speakerphone mode");
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        // Proxies for other profiles are ignored.
        if (profile != BluetoothProfile.HEADSET) {
            return;
        }

        headset = (BluetoothHeadset) proxy;
        // If a device is already connected when the proxy arrives, the listener is told now rather
        // than waiting for a connection broadcast.
        if (headset.getConnectedDevices().size() > 0) {
            if (listener != null) {
                listener.onHeadsetConnected();
            }
        }
        AppLogger.logDebugValue("Bluetooth service is connected");
    }

    @Override
    public void onServiceDisconnected(int profile) {
        if (profile != BluetoothProfile.HEADSET) {
            return;
        }

        AppLogger.logDebugValue("Bluetooth service is disconnected");
        // With headset null, routeToBluetooth returns false until a new proxy arrives.
        headset = null;
        if (listener != null) {
            listener.onHeadsetDisconnected();
        }

        // Leaves Bluetooth only if that is the current route, using the same fallback as an SCO
        // drop.
        if (route == AudioRoute.Bluetooth) {
            if (previousRoute == AudioRoute.Speakerphone) {
                routeToSpeakerphone();
            } else {
                routeToPhone();
            }
        }
    }

    private void onBluetoothHeadsetConnectionChanged(Intent intent) {
        // A missing extra gives -1, which matches no headset state and is logged as "Invalid: -1".
        final int state =
                intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
        final int previousState =
                intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, -1);
        final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        if (state == BluetoothHeadset.STATE_CONNECTED) {
            // Only connected and disconnected states post a task, each delayed by 1000 ms on the
            // main looper; connecting and disconnecting are only logged.
            MainLooper.postDelayed(new HeadsetConnectedTask(this), 1000L);
        } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
            MainLooper.postDelayed(new HeadsetDisconnectedTask(this), 1000L);
        }

        AppLogger.logDebug("onBluetoothHeadsetConnectionChanged %s %s -> %s",
                device, getConnectionStateName(previousState), getConnectionStateName(state));
    }

    private void onScoAudioStateUpdated(Intent intent) {
        final int state =
                intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
        final int previousState =
                intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, -1);

        // Stored before the fallback, so the routeTo methods see the new state. On DISCONNECTED,
        // routeToPhone skips stopBluetoothSco; on ERROR (-1), which is not disconnected, it still
        // calls stopBluetoothSco.
        scoState = state;
        if ((state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED
                || state == AudioManager.SCO_AUDIO_STATE_ERROR)
                && route == AudioRoute.Bluetooth) {
            if (previousRoute == AudioRoute.Speakerphone) {
                routeToSpeakerphone();
            } else {
                routeToPhone();
            }
        }

        AppLogger.logDebug("onScoAudioStateUpdated %s -> %s",
                getScoStateName(previousState), getScoStateName(state));
    }

    /**
     * Log label for an SCO state; an unknown value such as 5 gives "Invalid: 5".
     */
    private static String getScoStateName(int state) {
        switch (state) {
            case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                return "Connected";
            case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                return "Connecting";
            case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                return "Disconnected";
            case AudioManager.SCO_AUDIO_STATE_ERROR:
                return "Error";
            default:
                return String.valueOf("Invalid: " + state);
        }
    }

    private static String getConnectionStateName(int state) {
        switch (state) {
            case BluetoothHeadset.STATE_CONNECTED:
                return "Connected";
            case BluetoothHeadset.STATE_CONNECTING:
                return "Connecting";
            case BluetoothHeadset.STATE_DISCONNECTED:
                return "Disconnected";
            case BluetoothHeadset.STATE_DISCONNECTING:
                return "Disconnecting";
            default:
                return String.valueOf("Invalid: " + state);
        }
    }

    public enum AudioRoute {
        Phone,
        Speakerphone,
        Bluetooth
    }

    /**
     * onHeadsetConnected comes from onServiceConnected or HeadsetConnectedTask.
     * onAudioRouteChanged comes from each routeTo call that gets past its early return.
     */
    public interface Listener {
        void onHeadsetConnected();

        void onHeadsetDisconnected();

        void onAudioRouteChanged(AudioRoute route);
    }
}
