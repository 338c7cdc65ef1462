package co.lorbemex.android;

public final class ChatStartTask implements Runnable {

    public final ChatSession owner;

    public final FetchAudioAction.FetchAudioParams chatState;

    public ChatStartTask(ChatSession owner, FetchAudioAction.FetchAudioParams chatState) {
        this.owner = owner;
        this.chatState = chatState;
    }

    @Override
    public final void run() {
        // If the session is not ready when this runs, the state is dropped rather than retried.
        if (!owner.ready) return;
        owner.send(chatState);
    }
}
