/*
 * Runnable that tells the HeadsetRouter's current listener, if one is set, that the headset
 * disconnected.
 */
package co.lorbemex.android;

public final class HeadsetDisconnectedTask implements Runnable {

    public final HeadsetRouter owner;

    public HeadsetDisconnectedTask(HeadsetRouter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Read once, so the null check and the call see the same listener.
        HeadsetRouter.Listener listener = owner.listener;
        if (listener != null) {
            listener.onHeadsetDisconnected();
        }
    }

}
