/*
 * Starts a chat session. startChat checks whether the device can verify the user, through weak
 * biometrics or a device credential, and whether cobrowse is enabled. It then posts a chat-create
 * request to the "chats" endpoint. When the language property is already set, the request goes out
 * at once. Otherwise a language use case runs first, and its listener hands the chosen language to
 * the same request-sending mapper. The server reply is routed to a ChatResponseCallback wrapped
 * around the caller's ChatStartCallback.
 */
package co.lorbemex.android

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.data.model.Chat
import co.lorbemex.android.modulemanager.entrypoints.cobrowse.Cobrowse

/**
 * ujetContext supplies the ticket id and custom data, apiManager performs the HTTP call, and
 * chooseLanguage is run through useCaseHandler only when no language is set.
 */
@Suppress("TooManyFunctions")
internal class ChatStarter(
    private val context: Context,
    private val ujetContext: SessionPreferences,
    private val apiManager: ApiManager,
    private val chooseLanguage: ConnectChatRequest,
    private val useCaseHandler: UseCaseExecutor,
    val localRepository: LocalRepository,
    val requestQueue: TimeoutHandler?
) {
    /**
     * menuId and signedCustomData are passed through unchanged into the request; callback is
     * handed to ChatResponseCallback to learn the outcome.
     */
    @Suppress("ComplexMethod", "LongParameterList")
    fun startChat(
        menuId: Int,
        signedCustomData: String?,
        callback: ChatStartCallback
    ) {
        // The detected biometric type is only logged; the request uses the separate isVerifiable
        // check below.
        val biometricType = BiometricTypeDetector.getBiometricType(context)
        AppLogger.logDebug("Available biometric type is: ${BiometricTypes.typeName(biometricType)}.name")

        // Verifiable when biometrics are available or a device credential can be confirmed
        val isVerifiable = BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
                || (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
            .createConfirmDeviceCredentialIntent(null, null) != null

        val isCobrowsable = Cobrowse.isEnabled()
        // Inside the lambda the seven-argument call resolves to the companion function, because a
        // local val is not in scope within its own initializer.
        val sendChatCreateRequest =
            Mapper<String, Void?> { language ->
                sendChatCreateRequest(
                    menuId,
                    isVerifiable,
                    isCobrowsable,
                    this,
                    signedCustomData,
                    callback,
                    language
                )
            }
        // With language "en", map("en") sends the request and let yields true, so the fetch is
        // skipped; with language null, let is skipped, the expression is null and the language is
        // fetched first.
        if (language?.let { sendChatCreateRequest.map(it); true } == null) {
            // The listener receives the same mapper, so a fetched language ends in an identical
            // request.
            val languageFetchListener = LanguageFetchListener(this, sendChatCreateRequest)
            useCaseHandler.executeWithCallback(
                chooseLanguage, ConnectChatRequest.ConnectChatEvent(), languageFetchListener
            )
        }
    }

    @Suppress("LabeledExpression")
    interface ChatStartCallback {

        fun onLanguageChosen(menuId: Int, language: String?)

        fun onChatCreated(chat: Chat)

        fun onError(errorCode: Int)
    }

    companion object {

        /**
         * Builds the request body from the session preferences, posts it, and enqueues the call
         * with Chat as the response type.
         */
        @Suppress("LongParameterList")
        private fun sendChatCreateRequest(
            menuId: Int,
            isVerifiable: Boolean,
            isCobrowsable: Boolean,
            chatStarter: ChatStarter,
            signedCustomData: String?,
            callback: ChatStartCallback,
            language: String
        ): Void? {
            // The ticket id sent to the server is taken from userPhone.
            val ticketId = chatStarter.ujetContext.userPhone
            val customData = chatStarter.ujetContext.customData
            val externalChatTransferMap = customData?.data?.get("external_chat_transfer")
            // The greeting override is read from the "greeting_override" entry nested under
            // "external_chat_transfer"; if either level is missing it stays null.
            val greetingOverride = externalChatTransferMap?.get("greeting_override")?.toString()
            // The unsigned custom data is the whole data map, including the
            // "external_chat_transfer" entry read above.
            val unsignedCustomData = chatStarter.ujetContext.customData?.data
            val chatCreateRequest = ChatCreateRequest().apply {
                ChatCreateRequest.setVerifiable(this, isVerifiable)
                ChatCreateRequest.setCobrowsable(this, isCobrowsable)
                ChatCreateRequest.setChat(this,
                    ChatCreateRequest.Chat2().apply {
                        this.setMenuId(menuId)
                        this.setLanguage(language)
                        this.setTicketId(ticketId)
                        this.setGreeting(greetingOverride)
                        this.getCustomData().apply {
                            this.setSignedCustomData(signedCustomData)
                            this.setUnsignedCustomData(unsignedCustomData)
                        }
                    }
                )
            }
            val chatResponseCallback = ChatResponseCallback(callback, chatStarter)
            val apiManager = chatStarter.apiManager
            val request = HttpRequest.Builder(apiManager.baseUrl, "chats", HttpMethod.Post)
                .withJsonContent(apiManager.serializer.serialize(chatCreateRequest))
                .build()
            apiManager.apiRunner.enqueue(request, Chat::class.java, chatResponseCallback)
            // Returns null only to satisfy the Mapper<String, Void?> signature.
            return null
        }
    }

    /**
     * Once set, later startChat calls skip the language use case and send this value directly.
     */
    var language: String? = null
}
