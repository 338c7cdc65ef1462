/*
 * Same behavior as DeliverIfActive: when run, it sends the stored params only if session.ready is
 * true at that moment.
 */
package co.lorbemex.android;

public final class DeliverIfActiveAlt implements Runnable {
    public final ChatSession session;
    public final SendClientEvent.ClientEventParams params;

    public DeliverIfActiveAlt(ChatSession session, SendClientEvent.ClientEventParams params) {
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
