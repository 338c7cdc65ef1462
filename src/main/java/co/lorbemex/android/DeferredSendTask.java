/*
 * Runnable that sends a prepared client event through a ChatSession only if the session is ready
 * when it runs. Otherwise the event is dropped without a retry.
 */
package co.lorbemex.android;

public final class DeferredSendTask implements Runnable {

    public final ChatSession manager;
    public final SendClientEvent.ClientEventParams request;

    public DeferredSendTask(ChatSession manager, SendClientEvent.ClientEventParams request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void run() {
        ChatSession manager = this.manager;
        if (manager.ready) {
            manager.send(this.request);
        }
    }
}
