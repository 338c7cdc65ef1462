/*
 * Starts a call after a user lookup. onMessage runs LookupHandler on the IO executor with the
 * session's user email. On success it builds a CallManager and asks the server for enabled VoIP
 * providers, then passes the reply to VoipProvidersCallback, which wraps an
 * AuthenticatedCallStarter. A lookup error shows the call-create failure dialog on the view.
 * onComplete closes the view only when the locally stored call has type code 2.
 */
package co.lorbemex.android

import android.content.Context

import androidx.fragment.app.FragmentActivity

import co.lorbemex.android.data.LocalRepository

import java.util.Date

internal class CallStartController constructor(
    context: FragmentActivity,
    private val ujetContext: SessionPreferences,
    private val apiManager: ApiManager,
    private val localRepository: LocalRepository,
    internal val view: CallScreen,
    private val useCaseHandler: UseCaseExecutor,
    private val chooseLanguage: ConnectChatRequest,
    private val getSelectedMenuId: LookupHandler,
    internal val sessionId: String?
) : MessageListener {

    internal val context: Context = context

    override fun onComplete() {
        val call: Call? = localRepository.getCall()
        // A missing call leaves the view open, because the safe call yields null and null never
        // equals 2.
        if (call?.typeCode == 2) {
            view.finish()
        }
    }

    override fun onMessage(contactName: String?, contactInfo: String?, scheduledTime: Date?) {
        useCaseHandler.executeOnIo(
            getSelectedMenuId,
            LookupHandler.QueryRequest(ujetContext.userEmail),
            object : UseCase.ResponseCallback<LookupHandler.IdResult> {
                override fun onSuccess(o: LookupHandler.IdResult) {
                    val requestId = o.requestId
                    val applicationContext = context.applicationContext
                    val sharedPreferences = applicationContext.getSharedPreferences(
                        "co.lorbemex.android.preferences.app.internal_data",
                        Context.MODE_PRIVATE
                    )
                    // Falls back to the not-asked status both when the key is absent and when the
                    // stored value is null or empty, so the starter never gets a blank status.
                    val recordingPermissionStatus = sharedPreferences.getString(
                        "recording_permission_status",
                        "recording_permission_not_asked"
                    ).takeIf { it?.isNotEmpty() ?: false } ?: "recording_permission_not_asked"
                    val callManager = CallManager(
                        context, ujetContext, apiManager,
                        chooseLanguage, useCaseHandler, localRepository,
                        TimeoutHandler()
                    )
                    // The same callback is used for the early failure below and is handed to the
                    // starter for the later call result.
                    val voipProviderCallback = CallCreateCallback(this@CallStartController)
                    // Without a scheduled time, onFailure(0, null) is reported and the provider
                    // request is never sent.
                    if (scheduledTime == null) {
                        voipProviderCallback.onFailure(0, null)
                        return
                    }
                    // The starter receives the lookup's request id, the contact name, the
                    // recording status and the scheduled time; the provider reply then decides
                    // which transport it uses.
                    val voipProvidersCallback = VoipProvidersCallback(
                        AuthenticatedCallStarter(
                            callManager,
                            requestId,
                            contactName,
                            recordingPermissionStatus,
                            scheduledTime,
                            voipProviderCallback
                        ),
                        callManager
                    )
                    // Ask the server which VoIP providers are enabled
                    val callApiManager = callManager.apiManager
                    val request = HttpRequest.Builder(
                        callApiManager.baseUrl,
                        "calls/voip_providers",
                        HttpMethod.Get
                    ).build()
                    // The body is parsed as an array of provider names, and the result reaches
                    // voipProvidersCallback asynchronously.
                    callApiManager.apiRunner.enqueue(
                        request,
                        Array<String>::class.java,
                        voipProvidersCallback
                    )
                }

                // A failed lookup sends no provider request; it only shows the localized error
                // dialog.
                override fun onError() {
                    val errorMessage =
                        context.getString(R.string.ujet_error_call_create_fail_android)
                    CallScreen.CallScreenHelper.showDialog(view, errorMessage)
                }
            })
    }
}
