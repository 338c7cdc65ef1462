/*
 * Handles the reply to a call-deflection request for one menu: if the reply is a 200 with at least
 * one enabled channel and the view is still active, it shows that deflection for the menu.
 * Failures are only logged.
 */
package co.lorbemex.android

import co.lorbemex.android.data.model.CallDeflection

internal class CallDeflectionCallback(val callDeflectionEntry: CallPresenter, val menuId: Int) : ApiCallback<CallDeflection> {
    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        AppLogger.logWarning(throwable, "Failed to get the call deflection")
    }

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<CallDeflection>) {
        // Any status other than 200, or a view that is no longer active, ends handling without
        // logging anything.
        if (response.statusCode != 200 || !callDeflectionEntry.view.isActive()) {
            return
        }

        val callDeflection = response.body
        if ((callDeflection == null) || !callDeflection.hasEnabledChannel()) {
            AppLogger.logDebug("No deflections for long waiting call")
            return
        }
        if (callDeflectionEntry.view.isActive()) {
            callDeflectionEntry.view.showCallDeflection(menuId, callDeflection)
        }
    }

}
