/*
 * Click handler for the decline button. While the presenter's view is active it disables the
 * buttons, and in every case it reports the scheduled call as failed with the end-user-rejected
 * reason. ScheduledCallCancelCallback handles the server's answer.
 */
package co.lorbemex.android;

import android.view.View;

import co.lorbemex.android.activity.incomingcall.UjetIncomingCallActivity;

public final class DeclineCallListener implements View.OnClickListener {

    public final UjetIncomingCallActivity activity;

    public DeclineCallListener(UjetIncomingCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ScheduledCallTimer timer = this.activity.presenter;
        if (timer.view.isActive()) {
            timer.view.setButtonsEnabled(false);
        }
        timer.apiManager.updateCall(timer.callId, new CallStatusRequest(CallStatus.Failed, EndReason.EndUserRejected, "The incoming scheduled call is canceled by end user"), new ScheduledCallCancelCallback(timer));
    }
}
