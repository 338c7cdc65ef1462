/*
 * Handles the server's reply to a request that cancels a scheduled call. On a response and on a
 * transport failure alike, it first clears the stored call and sets the IncomingCallCanceled flag
 * to "yes" in the helper's call store, and only then logs. Local state is therefore reset whatever
 * the server answered.
 */
package co.lorbemex.android;

import java.net.HttpURLConnection;

/**
 * The implementation of {@link ApiCallback} for cancelling the call on the server.
 *
 * Use {@link CancelScheduledCallTask} to set up this callback
 */
public final class CancelCallCallback
        implements ApiCallback<Call> {

    /**
     * The ID of canceling call
     */
    public final int callId;

    public final IncomingCallNotificationHelper helper;

    public CancelCallCallback(IncomingCallNotificationHelper helper, int callId) {
        this.helper = helper;
        this.callId = callId;
    }

    @Override
    public final void onResponse(HttpRequest request,
                                 HttpResponse<Call> response) {
        helper.callStore.setCall(null);
        helper.callStore.setKVS(CallEvent.IncomingCallCanceled, "yes");
        // Only 200 counts as success; a 204 or any other code takes the failure log, though the
        // store has already been reset.
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            AppLogger.logInfo("Succeeded to cancel the scheduled call: %d", callId);
        } else {
            AppLogger.logInfo("Failed to cancel the scheduled call: %d with http code: %d",
                    callId, response.statusCode);
        }
    }

    @Override
    public final void onFailure(HttpRequest request,
                                Throwable throwable) {
        helper.callStore.setCall(null);
        helper.callStore.setKVS(CallEvent.IncomingCallCanceled, "yes");
        AppLogger.logWarning(throwable, "Failed to cancel the scheduled call: %d",
                callId);
    }
}
