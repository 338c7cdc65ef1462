/*
 * Timer task that calls onTick on the owner presenter's chatServiceInteractor each time the timer
 * fires.
 */
package co.lorbemex.android;

import java.util.TimerTask;

public final class ScheduledTickTask extends TimerTask {
    public final ChatPresenter owner;

    public ScheduledTickTask(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the timer's background thread
        owner.chatServiceInteractor.onTick();
    }
}
