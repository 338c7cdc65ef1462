/*
 * Starts a cobrowse session tied to a chat or call and mirrors the session's state on the
 * communication button. startCoBrowse builds the session metadata and callbacks. Once the library
 * reports a session code, it posts that code, with showType and a nonce, to the server through the
 * ApiManager, and request dialogs are posted to the view. State updates arrive through
 * sessionStateListener, which calls handleState. handleState reads the current communication type
 * from SmartActionManager and enables the button, or disables it while PENDING.
 * resolveCommunication picks the stored chat or call from the LocalRepository.
 */
package co.lorbemex.android

import android.app.Activity
import android.widget.ImageView
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.modulemanager.entrypoints.cobrowse.Cobrowse
import co.lorbemex.android.modulemanager.entrypoints.cobrowse.Cobrowse.State
import com.google.android.material.button.MaterialButton
import java.util.UUID

/**
 * Controller class used to control the CoBrowse
 */
internal class CobrowseController(
        val view: CoBrowseUi,
        internal val localRepository: LocalRepository,
        internal val apiManager: ApiManager) {

    /**
     * Starts a coBrowse session for [communication] and registers it on the server
     * with the specified [showType] once the session is created
     */
    fun startCoBrowse(activity: Activity, communication: Communication, showType: String) {
        val context = activity.applicationContext
        // If the token or its payload is missing, deviceId becomes the text null, because toString
        // is called on the nullable result.
        val deviceId = DependencyProvider.provideAuthenticator(
                context).authToken?.payload?.deviceId.toString()
        // A new nonce is made for each start and is sent both in the session metadata and in the
        // CobrowseCreateRequest body.
        val nonce = UUID.randomUUID().toString()
        // The key and value come from the communication: a communicationName of chat with id 5
        // gives the entry chatId to chat_5.
        val metadata = mapOf("device_id" to deviceId,
                "device_name" to "Mobile - Android",
                "${communication.communicationName}Id" to "${communication.communicationName}_${communication.id}",
                "nonce" to nonce)
        // Every callback logs through describe(). The request callbacks only post dialogs to the
        // view, while creation and creation failure also call the SmartActionManager listener; on
        // failure the session is stopped again.
        Cobrowse.createSession(
                activity.application, metadata,
                sessionStateListener = sessionStateListener,
                onSessionActivationRequest = {
                    AppLogger.logInfo("CoBrowse session activation request for " +
                            communication.describe())
                    view.postActivationRequestDialog()
                },
                onSessionRemoteControlRequest = {
                    AppLogger.logInfo("CoBrowse session remote control request  for " +
                            communication.describe())
                    view.postRemoteControlRequestDialog()
                },
                onSessionCreated = { code ->
                    AppLogger.logInfo("CoBrowse session created for " +
                            communication.describe())

                    SmartActionManager.smartActionListener?.showMessage(code, deviceId)

                    val communicationType = communication.channelName
                    val communicationId = communication.id
                    val body = CobrowseCreateRequest(showType, code, nonce)
                    val handler = CobrowseSessionCallback(this, communication)
                    val request = HttpRequest.Builder(apiManager.baseUrl, "{communicationType}/{communicationId}/cobrowse", HttpMethod.Post)
                            .withPathParam(communicationType, "communicationType")
                            .withPathParam(communicationId, "communicationId")
                            .withJsonContent(apiManager.serializer.serialize(body))
                            .build()
                    apiManager.apiRunner.enqueue(request, String::class.java, handler)
                },
                onSessionCreationError = {
                    AppLogger.logWarning(it, "Failed to start a coBrowse session for " +
                            "${communication.describe()}: ${it.message}")

                    SmartActionManager
                            .smartActionListener
                            ?.showTitle("cobrowseFailed")
                    Cobrowse.stopSession(CoBrowseStopErrorHandler)
                },
                onSessionFullDeviceRequest = {
                    AppLogger.logInfo("CoBrowse session remote control request  for " +
                            communication.describe())
                    view.postFullDeviceRequestDialog()
                }
        )
    }

    /**
     * Resolves a [Communication] object for the [type] provided
     */
    internal fun resolveCommunication(type: CommunicationType?): Communication? {
        // Chat uses the stored chat; any other type, including null, falls back to the stored
        // call.
        return if (type == CommunicationType.Chat) {
            // When nothing is stored, the immediately invoked lambda logs a warning and its null
            // is returned from the whole function.
            localRepository.getChat() ?: return {
                AppLogger.logWarningMessage("Can't start user initiated coBrowse: current chat " +
                        "is not set")
                null
            }()
        } else {
            localRepository.getCall() ?: return {
                AppLogger.logWarningMessage("Can't start user initiated coBrowse: current voip " +
                        "call is not set")
                null
            }()
        }
    }

    /**
     * Used to handle the state of the customer session, and adjust the [view] accordingly
     */
    private val sessionStateListener = object : Cobrowse.SessionStateListener { override fun onSessionStateUpdated(state: State) = handleState(state) }

    /**
     * Runs for every session state update and does nothing when SmartActionManager holds no
     * communication type.
     */
    fun handleState(state: State) {
        val type = SmartActionManager.communicationType ?: return
        // The resolved communication is used only in the log line, so a null result does not stop
        // the button update.
        val communication = resolveCommunication(type)
        AppLogger.logInfo("CoBrowse session changed to $state. Communication id: ${communication?.id}")
        // The button may be null or a different view type; the branches below either pass it on
        // unchanged or skip it through safe casts.
        val button = SmartActionManager.smartActionListener?.getRootView()
        when (state) {
            State.INACTIVE -> {
                view.updateCommunicationButton(type, button, false)
            }
            State.ACTIVE -> {
                view.updateCommunicationButton(type, button, true)
            }
            // PENDING only disables the button, cast as an ImageView for Chat or a MaterialButton
            // for IncomingCall; other types, and any state not matched, leave it unchanged.
            State.PENDING -> {
                when (type) {
                    CommunicationType.Chat -> (button as? ImageView)?.isEnabled = false
                    CommunicationType.IncomingCall -> (button as? MaterialButton)?.isEnabled = false
                }
            }
            else -> {
            }
        }
    }

}

/**
 * Gives the name and id separated by a space, such as chat 5.
 */
internal fun Communication.describe() = "${this.communicationName} ${this.id}"
