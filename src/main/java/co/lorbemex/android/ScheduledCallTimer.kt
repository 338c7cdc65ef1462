/*
 * Handles the incoming scheduled call screen for one call id, acting on the callState fixed at
 * construction. Acceptance opens the support screen and accepts the call, while a decline disables
 * the buttons and reports the call as failed and rejected by the end user. Any other state shows
 * the stored call if it matches, fetches the call again, and starts a one-minute timeout that
 * cancels the call unless isCanceled has been set. The flags record which of these steps have
 * already run, so repeated calls do not repeat them.
 */
package co.lorbemex.android

import android.os.Handler
import android.os.Looper
import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.data.LocalRepository

class ScheduledCallTimer(
    @JvmField val ujetContext: SessionPreferences,
    @JvmField val localRepository: LocalRepository,
    @JvmField val apiManager: ApiManager,
    @JvmField val view: IncomingCallView,
    @JvmField val useCaseHandler: UseCaseExecutor,
    @JvmField val callUseCase: ActionHandler,
    @JvmField val callId: Int,
    val callState: IncomingCallAction?
) {

    /**
     * Guards startTimeout so that at most one timeout is posted per instance.
     */
    var isTimerStarted = false
    var isCanceled = false
    /**
     * Set only after onTimeout has sent the cancel request and closed the view.
     */
    @JvmField var isTimedOut = false
    /**
     * Lets handleCall sync the ringer mode for the first call it shows, not for later ones.
     */
    var isCallAnnounced = false

    var timeoutHandler: Handler? = null

    fun closeView() {
        if (view.isActive) {
            view.close()
        }
    }

    fun onCallStateChanged() {
        when (callState) {
            IncomingCallAction.CallAccepted -> {
                if (view.isActive) {
                    view.openSupportScreen()
                    view.acceptCall(callId)
                }
            }

            IncomingCallAction.CallDeclined -> {
                if (view.isActive) {
                    view.setButtonsEnabled(false)
                }

                val request = CallStatusRequest(
                    CallStatus.Failed, EndReason.EndUserRejected,
                    "The incoming scheduled call is canceled by end user")
                apiManager.updateCall(callId, request, ScheduledCallCancelCallback(this))
            }

            else -> {
                // A callId of 0 counts as unset: the view closes, and no fetch or timeout starts.
                if (callId == 0) {
                    closeView()
                    AppLogger.logWarningMessage("Incoming call id is not set")

                } else {
                    // Show the incoming call if it is already stored.
                    val call = localRepository.getCall()
                    // Only a stored call with the same id is shown before the fetch;
                    // CallTaskCallback handles the fetched one.
                    if (call != null && call.id == callId) {
                        handleCall(call)
                    }

                    apiManager.getCall(callId, TaskCallbackAdapter(
                        CallTaskCallback(this) as TaskCallback<Call>
                    ))

                    startTimeout()
                }
            }
        }
    }

    fun startTimeout() {
        if (isTimerStarted) return

        isTimerStarted = true

        // After 1 minutes, canceling the incoming scheduled call by timeout
        timeoutHandler = Handler(Looper.getMainLooper())
        // 60000 ms is one minute, posted on the main looper.
        timeoutHandler?.postDelayed({ onTimeout() }, 60000.toLong())
    }

    fun handleCall(call: Call) {
        // A finished call clears the stored call, records the cancel event as "yes" in KVS and
        // closes the view, so its buttons are never enabled.
        if (call.callStatus?.isFinished() == true) {
            localRepository.setCall(null)
            localRepository.setKVS(CallEvent.IncomingCallCanceled, "yes")
            closeView()

            AppLogger.logInfo("Call was already finished")

        } else if (view.isActive) {
            view.setButtonsEnabled(true)

            val agent = call.agent
            if (agent != null) {
                view.showAgentName(agent.displayName)
            } else {
                view.hideAgentName()
            }

            // Announce the call only once
            if (!isCallAnnounced) {
                view.syncRingerMode()
            }

            isCallAnnounced = true
        }
    }

    private fun onTimeout() {
        // Once isCanceled is set the timeout does nothing. Otherwise it sends the same failed,
        // user-rejected status as a decline, closes the view and sets isTimedOut.
        if (isCanceled) return

        // Cancel the incoming scheduled call upon timeout
        val request = CallStatusRequest(CallStatus.Failed, EndReason.EndUserRejected,
            "The incoming scheduled call is canceled by end user")
        apiManager.updateCall(callId, request, ScheduledCallCancelCallback(this))

        closeView()

        isTimedOut = true

        AppLogger.logInfo("Canceled the scheduled call %d by timeout", callId)
    }
}
