/*
 * Handles the server's answer to canceling a scheduled call. Every outcome first clears the stored
 * call and records the incoming call as canceled. A transport failure shows a connect error and
 * closes an active view, then logs a warning. A non-200 response closes the view and logs the
 * code. A 200 response either closes the view or, for a qualifying call, loads a menu instead.
 */
package co.lorbemex.android;

import java.net.HttpURLConnection;

public final class ScheduledCallCancelCallback implements ApiCallback<Call> {

    public final ScheduledCallTimer timer;

    @Override
    public final void onFailure(HttpRequest event, Throwable t) {
        ScheduledCallTimer timer = this.timer;
        timer.localRepository.setCall(null);
        timer.localRepository.setKVS(CallEvent.IncomingCallCanceled, "yes");
        if (this.timer.view.isActive()) {
            this.timer.view.showConnectFailed();
            this.timer.view.close();
        }
        AppLogger.logWarning(t, "Failed to cancel the scheduled call: %d", Integer.valueOf(this.timer.callId));
    }

    @Override
    public final void onResponse(HttpRequest event, HttpResponse<Call> response) {
        ScheduledCallTimer timer = this.timer;
        timer.localRepository.setCall(null);
        timer.localRepository.setKVS(CallEvent.IncomingCallCanceled, "yes");
        // For example, status 200 with a type code 2 call and a selected menu id of 5 starts the
        // menu use case and leaves the view open. The same call with a menu id of 0 closes the
        // view.
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            AppLogger.logInfo("Succeeded to cancel the scheduled call: %d", this.timer.callId);
            Call call2 = (Call) response.body;
            // An empty body on success closes the view, as the default case does.
            if (call2 == null) {
                this.timer.closeView();
                return;
            }
            // When the type code is 2 and the selected menu id is positive, that menu is saved instead
            // of the view closing. ActiveRateCallback handles the rest.
            if (call2.getTypeCode() == 2) {
                int actionCode = call2.getSelectedMenuId();
                if (actionCode > 0) {
                    ScheduledCallTimer timer2 = this.timer;
                    timer2.useCaseHandler.executeOnIo(timer2.callUseCase, new ActionHandler.Input(actionCode, timer2.ujetContext.userEmail), new ActiveRateCallback(timer2));
                    return;
                }
            }
            this.timer.closeView();
            return;
        }
        this.timer.closeView();
        AppLogger.logInfo("Failed to cancel the scheduled call: %d with http code: %d", this.timer.callId, response.statusCode);
    }

    public ScheduledCallCancelCallback(ScheduledCallTimer timer) {
        this.timer = timer;
    }
}
