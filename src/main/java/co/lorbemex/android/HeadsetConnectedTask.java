/*
 * Runnable that tells the router's listener that a headset connected. It reads the listener when
 * it runs, so a router released in the meantime, which has a null listener, gets no call.
 */
package co.lorbemex.android;

public final class HeadsetConnectedTask implements Runnable {

    public final HeadsetRouter owner;

    public HeadsetConnectedTask(HeadsetRouter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HeadsetRouter.Listener listener = owner.listener;
        if (listener != null) {
            listener.onHeadsetConnected();
        }
    }

}
