/*
 * Tracks the one active call and drives its lifecycle against the API: creating a call for a menu,
 * ending the current call, validating a call id that arrives from elsewhere, and polling for
 * status. Several pieces of state are shared across the asynchronous callbacks. currentCall is the
 * call being tracked, and a non-zero menuId marks a requested creation. A non-zero pendingCallId
 * marks a call under validation, and refreshEnabled gates the polling loop. Creating a call while
 * one exists first ends the existing call and runs the creation from that cancellation's
 * completion. Finishing a call tells the listener only when no follow-up call is pending.
 */
package co.lorbemex.android

import android.text.TextUtils
import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.commons.util.MainLooper
import java.util.Locale

internal class CallController(internal val apiManager: ApiManager, private val callFactory: CallManager) {
    internal var currentCall: Call? = null
    /**
     * A non-zero value means a call creation for this menu was requested. startCallCreation
     * compares against it to drop stale creations, and notifyCallFinished treats it as a next call
     * on the way.
     */
    internal var menuId = 0
    /**
     * Only whether this is empty is ever compared, never its content.
     */
    internal var voicemail: String? = null
    var listener: CallListener? = null
    /**
     * Id of a call being validated, or 0 when there is none. It suppresses onCallFinished while a
     * replacement call is coming.
     */
    private var pendingCallId = 0
    /**
     * The polling loop runs only while this is true. notifyCallFinished turns it off, and that
     * stops the loop at its next tick.
     */
    internal var refreshEnabled = false
    internal var isWaitingForCall = false
    /**
     * Counts the end requests re-sent within one cancellation. Each cancelCall resets it to 0.
     */
    private var retryCount = 0

    fun createCall(voicemail: String?, menuId: Int, recordingPermission: String) {
        // Menu id 0 is rejected because 0 is the value that means no creation was requested.
        if (menuId == 0) {
            listener?.onError("No menu id to create a call", 0, null)
            return
        }
        // A repeat request is ignored when the menu matches and the voicemail is equally empty or
        // non-empty. For example, menu 5 with voicemail "a" followed by menu 5 with "b" counts as
        // a duplicate.
        if (this.menuId == menuId &&
                TextUtils.isEmpty(this.voicemail) == TextUtils.isEmpty(voicemail)) {
            AppLogger.logVerbose("Already creating a call with menu: %d, voicemail: %s", menuId, voicemail)
            return
        }
        if (TextUtils.isEmpty(voicemail)) {
            AppLogger.logInfo("Create a call with menu id: %d", menuId)
        } else {
            AppLogger.logInfo("Create a voicemail with menu id: %d, voicemail: %s", menuId, voicemail)
        }
        // Stored before the runnable runs so that startCallCreation's guard passes. If another
        // createCall changes these while a cancellation is in flight, this older runnable finds a
        // mismatch and does nothing.
        this.menuId = menuId
        this.voicemail = voicemail
        val runnable = Runnable { startCallCreation(this, menuId, voicemail, recordingPermission) }
        // An existing call is ended first, and creation runs as the cancellation's onDone.
        if (currentCall != null) {
            cancelCall(null, null, runnable)
        } else {
            runnable.run()
        }
    }

    fun cancelCall(reason: EndReason?, voicemail: String?, onDone: Runnable?) {
        // Only a call that is not yet terminal gets an end request. Otherwise onDone runs at once.
        if (currentCall != null && !currentCall!!.isTerminal) {
            val id = if (currentCall == null) null else currentCall!!.id
            AppLogger.logInfo("Finish the ongoing call %d", id)
            retryCount = 0
            val callback: ApiCallback<Call> = object : ApiCallback<Call> {
                override fun onResponse(request: HttpRequest, response: HttpResponse<Call>) {
                    val call: Call? = response.body
                    if (call != null) {
                        if (listener != null) listener!!.onCallRefreshed(call)

                        val status: CallStatus? = call.callStatus
                        // While the server still reports a non-final status, the end request is
                        // sent again, at most three times per cancellation as counted by retryCount.
                        if (status != null &&
                                status != CallStatus.Finished &&
                                status != CallStatus.Failed &&
                                retryCount++ < 3) {
                            val callId: Int = call.id
                            // The callback passes itself, so the response to the re-sent request
                            // comes back into this same status check.
                            endCallWithStatus(reason, voicemail, callId, call.callStatus ?: return, this)
                            UserDataCleaner.notifyFinished()
                            return
                        }

                        // Reached when the server reports Finished or Failed, when the status is
                        // null, or when the retries are used up.
                        onDone?.run()
                    } else {
                        AppLogger.logWarningMessage(
                                "Failed to cancel the call %d by %s",
                                id,
                                response.bodyText
                        )
                        onDone?.run()
                    }

                    UserDataCleaner.notifyFinished()
                }

                override fun onFailure(request: HttpRequest, throwable: Throwable) {
                    AppLogger.logWarning(throwable, "Failed to cancel the call %d", id)
                    // onDone still runs on a transport failure, so a queued creation goes ahead
                    // even though the end request failed.
                    onDone?.run()
                }
            }

            // A null status runs onDone and returns here without sending the end request or
            // notifying the listener.
            endCallWithStatus(reason, voicemail, currentCall!!.id, currentCall!!.callStatus ?: run { onDone?.run(); return }, callback)
            // Runs right after the end request is sent, without waiting for its response.
            // currentCall is therefore already null when the callback later runs onDone.
            notifyCallFinished(currentCall ?: return, reason, voicemail)
        } else {
            onDone?.run()
        }
    }

    fun scheduleRefresh() {
        if (!refreshEnabled) {
            return
        }
        val status: CallStatus? = if (currentCall == null) null else currentCall?.callStatus
        // The poll interval comes from the status ordinal. With no call the ordinal is taken as
        // -1, giving 5000 ms. Ordinals below 6 poll every 5 s and the rest every 30 s.
        val delay = if (currentCall == null || status == null) -1 else status.ordinal
        val interval: Long = if (delay < 6) 5000 else 30000
        // pollCallStatus checks refreshEnabled again when the delay expires, so turning refresh
        // off in the meantime cancels the tick.
        MainLooper.postDelayed({ pollCallStatus(this) }, interval)
    }

    internal fun notifyCallFinished(call: Call, reason: EndReason?, voicemail: String?) {
        if (pendingCallId > 0) {
            AppLogger.logInfo("Call %d finished, next call %d", call.id, pendingCallId)
        } else if (menuId > 0) {
            AppLogger.logInfo("Call %d finished, creating next call with menu %d, voicemail %s", call.id, menuId, this.voicemail)
        } else {
            AppLogger.logInfo("Call %d finished as %s", call.id, call.callStatus?.value, call.failReason)
        }
        refreshEnabled = false
        // The listener hears of the finish only when neither a validated call nor a menu creation
        // is pending. It receives currentCall as it stands just before being cleared.
        if (pendingCallId == 0 && menuId == 0 && listener != null) {
            listener?.onCallFinished(currentCall, reason, voicemail)
        }
        currentCall = null
    }

    fun refreshCall() {
        val callback: TaskCallback<Call> = object : TaskCallback<Call> {
            override fun onTaskSuccess(call2: Call) {
                handleCallUpdate(this@CallController, call2)
            }

            override fun onTaskFailure() {
                if (listener != null) {
                    listener?.onError("Failed to get the ongoing call", 0, null)
                }
            }
        }
        // With no current call this returns without a request. A success is routed through
        // handleCallUpdate, which ignores a call whose id no longer matches.
        apiManager.getCall(currentCall?.id ?: return, TaskCallbackAdapter(callback))
    }

    /**
     * Chooses the end request from the status: Queued or Assigned become Failed with
     * EndUserAbandoned and keep the voicemail, and Connected or VaConnected become Finished
     * whatever the reason. Otherwise an explicit reason makes the call Failed with that reason,
     * Scheduled without a reason becomes Failed with EndUserCanceled, and anything else becomes
     * Finished. For example, Scheduled with a reason takes the reason branch, because that branch
     * is tested first.
     */
    private fun endCallWithStatus(reason: EndReason?, voicemail: String?, callId: Int, status: CallStatus, callback: ApiCallback<Call>?) {
        when {
            status == CallStatus.Queued || status == CallStatus.Assigned -> apiManager.updateCall(callId, CallStatusRequest(CallStatus.Failed, EndReason.EndUserAbandoned, voicemail), callback)

            status == CallStatus.Connected || status == CallStatus.VaConnected -> apiManager.updateCall(callId, CallStatusRequest(CallStatus.Finished, null, null), callback)

            reason != null -> apiManager.updateCall(callId, CallStatusRequest(CallStatus.Failed, reason, voicemail), callback)

            status == CallStatus.Scheduled -> apiManager.updateCall(callId, CallStatusRequest(CallStatus.Failed, EndReason.EndUserCanceled, null), callback)

            else -> apiManager.updateCall(callId, CallStatusRequest(CallStatus.Finished, null, null), callback)
        }
    }

    fun validateCall(callId: Int) {
        AppLogger.logDebug("Validating the call %d, current: %d, concerned: %d", callId, currentCall?.id ?: 0, pendingCallId)
        // With no current call, the fetched call is adopted directly. A failed fetch clears
        // pendingCallId and reports an error.
        if (currentCall == null) {
            pendingCallId = callId
            val callback: TaskCallback<Call> = object : TaskCallback<Call> {
                override fun onTaskSuccess(call2: Call) {
                    updateCurrentCall(this@CallController, call2)
                }

                override fun onTaskFailure() {
                    pendingCallId = 0
                    if (listener != null) {
                        listener?.onError(String.format(Locale.US, "Call %d doesn't exists", callId), 0, null)
                    }
                }
            }
            apiManager.getCall(callId, TaskCallbackAdapter(callback))
        } else if (currentCall?.id == callId) {
            refreshCall()
        } else {
            pendingCallId = callId
            val callback: TaskCallback<Call> = object : TaskCallback<Call> {
                override fun onTaskSuccess(call2: Call) {
                    // A new call that is a voicemail or already terminal is skipped, and the
                    // current call is kept.
                    if (call2.isVoicemail || call2.isTerminal) {
                        pendingCallId = 0
                        AppLogger.logInfo("Skip the call %d because %s", call2.id, call2.callStatus?.name)
                    } else if (currentCall != null && currentCall!!.isVoicemail) {
                        updateCurrentCall(this@CallController, call2)
                    } else {
                        cancelCall(null, null) { updateCurrentCall(this@CallController, call2) }
                    }
                }

                override fun onTaskFailure() {
                    pendingCallId = 0
                    // Listeners hear onCallFinished with nulls only if no call is tracked by the
                    // time the fetch fails.
                    if (currentCall == null && listener != null) {
                        listener?.onCallFinished(null, null, null)
                    }
                    AppLogger.logWarningMessage("Ignore the new call %d because not exists", callId)
                }
            }
            apiManager.getCall(callId, TaskCallbackAdapter(callback))
        }
    }

    /**
     * Each poll result schedules the next poll only while refresh stays enabled. A terminal update
     * that reaches notifyCallFinished therefore ends the loop, because scheduleRefresh then
     * returns early. A failed poll reports an error and keeps polling.
     */
    private class RefreshCallback(private val callManager: CallController) : TaskCallback<Call> {
        override fun onTaskSuccess(call: Call) {
            if (callManager.refreshEnabled) {
                handleCallUpdate(callManager, call)
                callManager.scheduleRefresh()
            }
        }

        override fun onTaskFailure() {
            if (callManager.refreshEnabled) {
                if (callManager.listener != null) {
                    callManager.listener?.onError("Failed to get the ongoing call", 0, null)
                }
                callManager.scheduleRefresh()
            }
        }

    }

    interface CallListener {
        fun onNoCall()
        fun onCallFinished(call: Call?, reason: EndReason?, voicemail: String?)
        fun onCallEvent(settings: VirtualAgentSettings?, call: Call)
        fun onStatusChanged()
        fun onCallUpdated(call: Call)
        fun onCallRefreshed(call: Call)
        fun onError(errorMessage: String, code: Int, detail: String?)
    }

    companion object {
        private fun pollCallStatus(callManager: CallController) {
            if (callManager.refreshEnabled) {
                // Skipped when there is no current call to fetch.
                callManager.apiManager.getCall(callManager.currentCall?.id ?: return, TaskCallbackAdapter(RefreshCallback(callManager)))
            }
        }

        private fun handleCallUpdate(callManager: CallController, call: Call) {
            // Drops a response for a call that is no longer current, such as a poll that finishes
            // after the call was replaced.
            if (callManager.currentCall == null || callManager.currentCall?.id != call.id) {

                return
            }

            // Virtual agent settings for the selected menu, in the call's language and on the
            // voice_call channel, are fetched again only when the selected menu changed.
            if (callManager.currentCall == null ||
                    callManager.currentCall?.selectedMenuId != call.selectedMenuId) {
                val menuId: Int = call.selectedMenuId
                val lang: String? = call.language
                val callback = CallVirtualAgentSettingsCallback(menuId, callManager, lang)
                val request = HttpRequest.Builder(callManager.apiManager.baseUrl, "menus/{menuId}/virtual_agent_settings", HttpMethod.Get)
                        .withPathParam(menuId, "menuId")
                        .withQueryParam(lang, "lang")
                        .withQueryParam("voice_call", "channel")
                        .build()
                callManager.apiManager.apiRunner.enqueue(request, VirtualAgentSettings::class.java, callback)
            }
            // The call is replaced before the listener is told, so the listener sees the new
            // state. A terminal call then finishes with the reason parsed from failReason.
            callManager.currentCall = call
            if (callManager.listener != null) {
                callManager.listener?.onCallRefreshed(call)
            }
            if (call.isTerminal) {
                callManager.notifyCallFinished(call, EndReason.fromValue(call.failReason), null)
            }
        }

        private fun startCallCreation(callManager: CallController, menuId: Int, voicemail: String?, recordingPermission: String) {

            // Drops a creation whose menu or voicemail emptiness no longer matches the latest
            // request, for example one queued behind a cancellation that a newer createCall
            // superseded.
            if (callManager.menuId != menuId ||
                    TextUtils.isEmpty(callManager.voicemail) != TextUtils.isEmpty(voicemail)) {

                return
            }

            // The creation starts with GET calls/voip_providers, which returns a string array. Its
            // callback wraps BiometricAuthCallback, which in turn wraps PendingCallCreateCallback
            // for this menu and voicemail.
            val callback = PendingCallCreateCallback(menuId, callManager, voicemail)
            val requestCallback = BiometricAuthCallback(callManager.callFactory,
                    menuId, voicemail, recordingPermission, callback)
            val apiClient = callManager.callFactory.apiManager
            val providersCallback = VoipProvidersCallback(requestCallback, callManager.callFactory)
            val request = HttpRequest.Builder(apiClient.baseUrl, "calls/voip_providers", HttpMethod.Get).build()
            apiClient.apiRunner.enqueue(request, Array<String>::class.java, providersCallback)
        }

        internal fun updateCurrentCall(callManager: CallController, call: Call) {

            // Accepts only a call whose id is at least the current id, taking 0 when there is
            // none. For example, with current 42, incoming 41 is ignored and incoming 42 replaces
            // it.
            if (call.id >= (if (callManager.currentCall == null) 0 else callManager.currentCall!!.id)) {
                callManager.currentCall = call
                // Clears pendingCallId only when this is the call that was being validated.
                if (call.id == callManager.pendingCallId) {
                    callManager.pendingCallId = 0
                }
                if (callManager.listener != null) {
                    callManager.listener?.onCallUpdated(call)
                }
                // Unlike handleCallUpdate, this always fetches settings, and it uses menuId rather
                // than selectedMenuId.
                val menuId: Int = call.menuId
                val lang: String? = call.language
                val callback = CallVirtualAgentSettingsCallback(menuId, callManager, lang)
                val request = HttpRequest.Builder(callManager.apiManager.baseUrl, "menus/{menuId}/virtual_agent_settings", HttpMethod.Get)
                        .withPathParam(menuId, "menuId")
                        .withQueryParam(lang, "lang")
                        .withQueryParam("voice_call", "channel")
                        .build()
                callManager.apiManager.apiRunner.enqueue(request, VirtualAgentSettings::class.java, callback)
                if (call.isTerminal) {
                    callManager.notifyCallFinished(call, EndReason.fromValue(call.failReason), null)
                }
            }
        }
    }
}
