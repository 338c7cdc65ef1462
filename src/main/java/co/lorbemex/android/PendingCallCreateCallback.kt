/*
 * Receives the result of one call-creation request made for a CallController, and remembers the
 * menu id and voicemail reference it was made with. If the owner still holds that menu and
 * voicemail state when the call is created, the call becomes the owner's current call. Otherwise
 * the server-side call is closed out as a stale one. Dismissal and failure both clear the owner's
 * menu and voicemail and notify its listener.
 */
package co.lorbemex.android

import android.text.TextUtils

internal class PendingCallCreateCallback(
        menuId: Int,
        private val owner: CallController,
        voicemailRefId: String?) : CallManager.CreateCallListener {
    private val menuId: Int = menuId
    private val voicemailRefId: String? = voicemailRefId

    override fun onCreated(call: Call) {
        // Voicemail is compared only by emptiness, so an owner value "a" and a request value "b"
        // still count as a match.
        if (owner.menuId == menuId && TextUtils.isEmpty(owner.voicemail) == TextUtils.isEmpty(voicemailRefId)) {
            owner.menuId = 0
            owner.voicemail = null
            CallController.updateCurrentCall(owner, call)
            // When the owner is waiting for the call, the call it has just adopted is cancelled
            // straight away.
            if (owner.isWaitingForCall) {
                AppLogger.logWarningMessage("Finish the call %d after service destroyed", call.id)
                if (owner.currentCall != null) {
                    owner.cancelCall(null, null, null)
                }
            }
        } else {
            AppLogger.logWarningMessage("Creating an another call with menu %d, voicemail: %s",
                owner.menuId, owner.voicemail)
            // A Scheduled call is failed as end-user canceled, and a Queued or Assigned call as
            // abandoned, with the reason "behind call" and no callback. Any other status is marked
            // Finished.
            when (call.callStatus) {
                CallStatus.Scheduled,
                CallStatus.Queued,
                CallStatus.Assigned -> {
                    owner.apiManager.updateCall(
                            call.id,
                            CallStatusRequest(
                                    CallStatus.Failed,
                                    if (call.callStatus === CallStatus.Scheduled)
                                        EndReason.EndUserCanceled
                                    else EndReason.EndUserAbandoned,
                                    "behind call"),
                            null)
                }
                else -> owner.apiManager.updateCall(
                        call.id,
                        CallStatusRequest(CallStatus.Finished, null, null),
                        AnyResponseCallback())
            }
        }
    }

    override fun onDismissed() {
        owner.menuId = 0
        owner.voicemail = null
        owner.listener?.onStatusChanged()
    }

    override fun onFailure(code: Int, message: String?) {
        owner.menuId = 0
        owner.voicemail = null
        owner.listener?.onError("Failed to create a call", code, message)
    }

    override fun onPrepared() {
        owner.listener?.onNoCall()
    }
}
