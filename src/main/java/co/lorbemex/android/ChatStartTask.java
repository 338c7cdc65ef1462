/*
 * Deferred send of a client event: when run, it forwards chatState to the owning ChatSession only
 * if the session is ready, and otherwise does nothing.
 */
package co.lorbemex.android;

public final class ChatStartTask implements Runnable {

    public final ChatSession owner;

    public final SendClientEvent.ClientEventParams chatState;

    public ChatStartTask(ChatSession owner, SendClientEvent.ClientEventParams chatState) {
        this.owner = owner;
        this.chatState = chatState;
    }

    @Override
    public final void run() {
        if (!owner.ready) return;
        owner.send(chatState);
    }
}
