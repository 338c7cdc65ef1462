/*
 * Coordinates the setup of a call. It gathers a user name and a token from onMessage or from the
 * stored session, runs a menu lookup, a language request and payload signing, and then asks for an
 * in-app IVR call. All state lives in mutable fields that asynchronous callbacks fill in any
 * order. loadCallData goes ahead only once both the name flag and the token flag are set.
 * requestIvrCall goes ahead only when its id, name, menu id and hasIvrCall are all present. The
 * company fetch and the signing callback each call it again, so whichever call first finds
 * everything ready sends the request.
 */
package co.lorbemex.android

import androidx.fragment.app.FragmentActivity
import co.lorbemex.android.commons.util.MainLooper
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.internal.UjetInternal
import java.util.Date
import java.util.HashMap

internal class CallSetupPresenter(
    internal val context: FragmentActivity,
    private val ujetContext: SessionPreferences,
    private val useCaseHandler: UseCaseExecutor,
    private val getCompany: GetCompany,
    private val getSelectedMenuId: LookupHandler,
    private val informInAppIvrCall: InformInAppIvrCall,
    private val chooseLanguage: ConnectChatRequest,
    internal val view: CallScreen,
    private val callId: String?
) : MessageListener {
    /**
     * This is set by onMessage when the value is non-empty, or from the session's userName in
     * onComplete. completeSetup passes it to the dialer.
     */
    internal var userToken: String? = null
    internal var hasToken: Boolean = false
    private var userName: String? = null
    private var hasUserName: Boolean = false
    /**
     * Zero means not yet known; requestIvrCall returns while it is 0.
     */
    internal var menuId: Int = 0
    /**
     * The language property also writes this field; requestIvrCall returns until it is non-null.
     */
    private var ivrCallId: String? = null
    /**
     * Cleared again as soon as the IVR request is sent, so later calls to requestIvrCall return.
     */
    private var hasIvrCall: Boolean = false
    /**
     * The signed payload token. It stays null if signing fails, and the IVR request is still sent
     * with it null.
     */
    private var ivrCallSource: String? = null
    private var ivrCallData: Map<String, Map<String, Any>>? = null
    /** The request's language, kept where requestIvrCall reads it. */
    internal var language: String?
        get() = ivrCallId
        set(value) { ivrCallId = value }

    /**
     * Can arrive before or after onComplete. The stored token is replaced only by a non-empty
     * value, which also counts as the token.
     */
    override fun onMessage(userName: String?, userToken: String?, lastSeenMessage: Date?) {
        this@CallSetupPresenter.userName = userName
        // Set even when the name is null or empty; loadCallData then takes that as a reason to
        // skip the lookups.
        hasUserName = true
        if (!userToken.isNullOrEmpty()) {
            this@CallSetupPresenter.userToken = userToken
            hasToken = true
        }
        // hasToken may already be true from onComplete, so a message without a token still starts
        // loading.
        if (hasToken) {
            loadCallData()
        }
    }

    override fun onComplete() {
        userToken = ujetContext.userName
        // An empty string counts as no token, the same as null, and sends control to the company
        // fetch instead.
        hasToken = userToken != null && userToken!!.isNotEmpty()
        if (hasToken) {
            loadCallData()
        } else {
            // On success this takes the IVR field (the start options' custom data) and sets
            // hasIvrCall, which is the flag requestIvrCall requires.
            useCaseHandler.executeWithCallback(getCompany, GetCompany.GetCompanyParams(false),
                LambdaResponseCallback(
                    onSuccess = {
                        ivrCallData = ujetContext.customData?.data
                        hasIvrCall = true
                        requestIvrCall()
                    },
                    onFailure = {
                        view.showMessage(context.getString(R.string.ujet_error_request))
                    }
                )
            )
        }
    }

    /**
     * Sends a client event built from the chat session's ids and the current token. Then it
     * finishes the view and dials with userToken in every case, even when the token is null and no
     * event was sent.
     */
    internal fun completeSetup() {
        val companyApi =
            DependencyProvider.provideChatSession(context)
        val token = userToken
        if (token != null) {
            val chatId = callId
            val chatToken = companyApi.chatToken
            val conversationToken = companyApi.chatId
            val params =
                SendClientEvent.ClientEventParams(EventFactory.create(EventBuilder.build(conversationToken, chatToken, token, chatId)))
            // When the chat session is not ready, the same params go to a ChatRetryTask posted to
            // the main looper 1000 ms later instead of being sent now.
            if (companyApi.ready) {
                companyApi.send(params)
            } else {
                val companyApiInfo = companyApi
                val chatRetryTask = ChatRetryTask(companyApiInfo, params)
                MainLooper.postDelayed(chatRetryTask, 1000L)
            }
        }
        view.finish()
        PhoneNumberDialer.dialNumber(context, userToken)
    }

    internal fun loadCallData() {
        // Both flags are needed: only onMessage sets hasUserName, so a token from onComplete alone
        // returns here until a message arrives.
        if (!hasUserName || !hasToken) {
            return
        }
        val token = userToken
        if (token == null || token.isEmpty()) {
            val message = context.getString(R.string.ujet_error_request)
            view.showMessage(message)
            return
        }

        val name = userName
        // A missing or empty user name skips the lookups and the IVR call and goes straight to
        // completeSetup.
        if (name == null || name.isEmpty()) {
            completeSetup()
        } else {
            // Starts three independent asynchronous tasks: the menu lookup, the language request
            // and payload signing. They may finish in any order.
            useCaseHandler.executeWithCallback(getSelectedMenuId, LookupHandler.QueryRequest(ujetContext.userEmail),
                ResponseHandler(this))
            useCaseHandler.executeWithCallback(chooseLanguage, ConnectChatRequest.ConnectChatEvent(),
                LanguageResponseHandler(this))
            // Signs an empty map. Success and failure both go on to requestIvrCall; they differ
            // only in whether ivrCallSource is set.
            UjetInternal.getUjetRequestListener().onSignPayloadRequest(
                HashMap(), UjetPayloadType.CustomData,
                object : UjetTokenCallback {
                    override fun onToken(token: String) {
                        ivrCallSource = token
                        requestIvrCall()
                    }

                    override fun onError() {
                        requestIvrCall()
                    }
                })
        }
    }

    /**
     * Returns unless an IVR call id and the entered phone number exist and hasIvrCall is set; only
     * the company fetch in onComplete sets it. On success, completeSetup runs.
     */
    internal fun requestIvrCall() {
        val ivrCallId = ivrCallId
        val userName = userName
        // menuId must also be non-zero. Example: with the id, the name and hasIvrCall present but
        // menuId still 0, the call returns and waits for a later trigger.
        if (ivrCallId == null || userName == null || !hasIvrCall || menuId == 0) {
            return
        }
        // One IVR call per setup, whichever lookup completes last.
        hasIvrCall = false
        val requestValues = InformInAppIvrCall.InAppIvrCallRequest(
            menuId, userName, ivrCallId, ivrCallSource, ivrCallData
        )
        useCaseHandler.executeWithCallback(informInAppIvrCall, requestValues,
            RequestCallback(this)
        )
    }

}
