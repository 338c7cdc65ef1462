/*
 * Task callback owned by a ScheduledCallTimer. On failure it clears the stored call, records the
 * incoming call as canceled and closes the view.
 */
package co.lorbemex.android;

import co.lorbemex.android.common.TaskCallback;

public final class CallTaskCallback implements TaskCallback {

    public final ScheduledCallTimer owner;

    public CallTaskCallback(ScheduledCallTimer owner) {
        this.owner = owner;
    }

    @Override
    public final void onTaskFailure() {
        ScheduledCallTimer timer = this.owner;
        timer.localRepository.setCall(null);
        timer.localRepository.setKVS(CallEvent.IncomingCallCanceled, "yes");
        this.owner.closeView();
    }

    @Override
    public final void onTaskSuccess(Object obj) {
        Call call = (Call) obj;
        ScheduledCallTimer timer = this.owner;
        // A success that arrives after the timer has timed out is dropped, so the stored call and
        // the view stay unchanged.
        if (!timer.isTimedOut) {
            timer.localRepository.setCall(call);
            this.owner.handleCall(call);
        }
    }
}
