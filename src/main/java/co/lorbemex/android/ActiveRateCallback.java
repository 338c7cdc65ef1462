/*
 * Moves the timer's view forward once a use case finishes, whether it succeeded or failed, and
 * does nothing if the view is no longer active.
 */
package co.lorbemex.android;

public final class ActiveRateCallback implements UseCase.ResponseCallback {
    public final ScheduledCallTimer timer;

    public ActiveRateCallback(ScheduledCallTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onSuccess(Object completed) {
        if (timer.view.isActive()) {
            timer.view.proceed();
        }
    }

    @Override
    public final void onError() {
        if (timer.view.isActive()) {
            timer.view.proceed();
        }
    }
}
