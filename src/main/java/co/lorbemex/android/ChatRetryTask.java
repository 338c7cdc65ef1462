/*
 * Runnable that sends a stored client event through its ChatSession, silently dropping it if the
 * session is not ready when run.
 */
package co.lorbemex.android;

public final class ChatRetryTask implements Runnable {

    public final ChatSession owner;

    public final SendClientEvent.ClientEventParams state;

    public ChatRetryTask(ChatSession owner, SendClientEvent.ClientEventParams state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void run() {
        if (!owner.ready) return;

        owner.send(state);
    }
}
