/*
 * Click handler for the accept button on the incoming call screen. It reads the activity's
 * presenter and, only while that presenter's view is active, opens the support screen and then
 * accepts the call by the presenter's call id.
 */
package co.lorbemex.android;

import android.view.View;

import co.lorbemex.android.activity.incomingcall.UjetIncomingCallActivity;

public final class AcceptCallListener implements View.OnClickListener {

    public final UjetIncomingCallActivity activity;

    public AcceptCallListener(UjetIncomingCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ScheduledCallTimer timer = this.activity.presenter;
        if (timer.view.isActive()) {
            timer.view.openSupportScreen();
            timer.view.acceptCall(timer.callId);
        }
    }
}
