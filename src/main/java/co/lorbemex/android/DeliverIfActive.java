/*
 * Deferred send of a client event through a chat session; if the session is not ready when this
 * runs, the event is dropped.
 */
package co.lorbemex.android;

public final class DeliverIfActive implements Runnable {
    public final ChatSession session;
    public final SendClientEvent.ClientEventParams params;

    public DeliverIfActive(ChatSession session, SendClientEvent.ClientEventParams params) {
        this.session = session;
        this.params = params;
    }

    @Override
    public final void run() {
        if (session.ready) {
            session.send(params);
        }
    }
}
