/*
 * Runs when an incoming scheduled call times out. It reports error 100013 through the helper, then
 * clears and drops the helper's handler. If the call service is not running, it also sends a
 * Failed status with reason EndUserRejected, and CancelCallCallback handles the reply.
 */
package co.lorbemex.android;

import co.lorbemex.android.service.UjetCallService;

/**
 * A task implementation running when an incoming scheduled call is timeout
 */
public final class CancelScheduledCallTask implements Runnable {

    /**
     * The call ID
     */
    public final int callId;

    public final IncomingCallNotificationHelper helper;

    public CancelScheduledCallTask(IncomingCallNotificationHelper helper, int callId) {
        this.helper = helper;
        this.callId = callId;
    }

    @Override
    public final void run() {
        helper.reportError(100013);
        // Drop any pending timeout callbacks
        helper.handler.removeCallbacksAndMessages(null);
        // Callbacks are removed before the field is nulled; in the reverse order the removal would
        // be called on a null handler.
        helper.handler = null;
        // When the service is running, the timeout only reports the error and drops the handler.
        if (!ServiceUtils.isServiceRunning(helper.context, UjetCallService.class)) {
            CallStatusRequest update = new CallStatusRequest(CallStatus.Failed, EndReason.EndUserRejected,
                    "The incoming scheduled call is canceled by end user");
            helper.apiManager.updateCall(callId, update, new CancelCallCallback(helper, callId));
            AppLogger.logInfo("Canceled the incoming call %d by timeout", callId);
        }
    }
}
