/*
 * Runs one chat session from start to end. onCreate builds a ChatPoller that reports chat state
 * through chatControllerListener. Each queued or assigned chat goes to applyChat, which records
 * the agent, opens a ChatTransport for active states and adds an ended message for terminal
 * states. Transport events arrive at TransportListener, which parses bodies with messageProcessor
 * and either passes messages to addMessages or keeps only the latest on historyLoader until
 * history has loaded. Outgoing messages go through sendMessage. Shutdown goes through stopChat or
 * stopSelf, and onDestroy patches the chat to finished and clears shared SmartActionManager and
 * notification state.
 */
package co.lorbemex.android.service

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import co.lorbemex.android.R
import co.lorbemex.android.UjetErrorCode
import co.lorbemex.android.UjetEventType
import co.lorbemex.android.UjetPayloadType
import co.lorbemex.android.AgentRegistry
import co.lorbemex.android.AppUtils
import co.lorbemex.android.AssignmentState
import co.lorbemex.android.BaseCommunicationService
import co.lorbemex.android.ChatAccessTokenFetcherImpl
import co.lorbemex.android.ChatCreateCallback
import co.lorbemex.android.ChatFinishCallback
import co.lorbemex.android.ChatHistoryCallback
import co.lorbemex.android.ChatHistoryProcessor
import co.lorbemex.android.SessionEventData
import co.lorbemex.android.ChatMessageCallback
import co.lorbemex.android.ChatMessageFactory
import co.lorbemex.android.ChatLocalIdGenerator
import co.lorbemex.android.ChatMessageStore
import co.lorbemex.android.ChatNotificationController
import co.lorbemex.android.ChatNotifications
import co.lorbemex.android.ChatPoller
import co.lorbemex.android.ConnectChatRequest
import co.lorbemex.android.ChatPushEventProviderImpl
import co.lorbemex.android.ChatResponseCallback
import co.lorbemex.android.ChatServiceStartJob
import co.lorbemex.android.ChatStarter
import co.lorbemex.android.ChatStatusUpdate
import co.lorbemex.android.ChatVaMessageFetcher
import co.lorbemex.android.LogBridge
import co.lorbemex.android.ChatUpdate
import co.lorbemex.android.ChatPresenter
import co.lorbemex.android.CoBrowseStopErrorHandler
import co.lorbemex.android.CoBrowseUi
import co.lorbemex.android.EndUserStorage
import co.lorbemex.android.EndUserUpdateCallback
import co.lorbemex.android.CompanyCache
import co.lorbemex.android.SessionMenuData
import co.lorbemex.android.EventParamsFactory
import co.lorbemex.android.HttpMethod
import co.lorbemex.android.IndexedStringCallback
import co.lorbemex.android.LoadEndUserAction
import co.lorbemex.android.Logger
import co.lorbemex.android.CommunicationMediaUploader
import co.lorbemex.android.CommunicationManager
import co.lorbemex.android.NetworkMonitor
import co.lorbemex.android.HttpRequest
import co.lorbemex.android.SendMessageAction
import co.lorbemex.android.ServiceUtils
import co.lorbemex.android.SmartActionManager
import co.lorbemex.android.TaskCallbackAdapter
import co.lorbemex.android.SignPayloadCallback
import co.lorbemex.android.TimeoutHandler
import co.lorbemex.android.UjetErrorHandler
import co.lorbemex.android.VirtualAgentSettings
import co.lorbemex.android.VirtualAgentSettingsCallback
import co.lorbemex.android.SmartActionListener
import co.lorbemex.android.app.chat.UjetChatActivity
import co.lorbemex.android.internal.UjetInternal
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.internal.AppLifecycleState
import co.lorbemex.android.ui.adapters.viewholders.ContentCardViewHolder
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.domain.chat.message.ChatDismissedChatMessage
import co.lorbemex.android.commons.domain.chat.message.ChatEndedMessage
import co.lorbemex.android.commons.domain.chat.message.ChatMessageContent
import co.lorbemex.android.commons.domain.chat.message.ChatMessageStatus
import co.lorbemex.android.commons.domain.chat.message.EndUserChatMessage
import co.lorbemex.android.commons.domain.chat.message.EndUserPhotoChatMessage
import co.lorbemex.android.commons.domain.chat.message.GreetingChatMessage
import co.lorbemex.android.commons.domain.chat.message.HumanAgentChatMessage
import co.lorbemex.android.commons.domain.chat.message.MediaChatMessage
import co.lorbemex.android.commons.domain.chat.message.NotificationMessage
import co.lorbemex.android.commons.domain.chat.message.SendableNotificationMessage
import co.lorbemex.android.commons.domain.chat.message.TaskVaChatMessage
import co.lorbemex.android.commons.domain.chat.message.VideoChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentDocumentChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentPhotoChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentVideoChatMessage
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import co.lorbemex.android.commons.domain.chat.message.base.SendableChatMessage
import co.lorbemex.android.commons.libs.graffiti.cache.BitmapMemCache
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.data.model.Chat
import co.lorbemex.android.data.model.ChatHistory
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.entrypoints.chat.ChatTransport
import co.lorbemex.android.modulemanager.entrypoints.chat.ChatTransportFactory
import co.lorbemex.android.modulemanager.entrypoints.chat.ChatTransportListener
import co.lorbemex.android.modulemanager.entrypoints.chat.ChatTransportState
import co.lorbemex.android.modulemanager.entrypoints.cobrowse.Cobrowse
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * UjetChatService is responsible for initializing and connecting the chat and for
 * the model-related logic of the chat (ongoing, history), producing outputs via
 * call-backs to the [ChatView]. As the service is a context, it also starts the chat activity.
 */
class UjetChatService : BaseCommunicationService(), SmartActionListener {

    /**
     * Holds a process-wide stopping flag and helpers that take the service explicitly, so they can
     * also be called from callback classes that only hold a service reference.
     */
    companion object {
        /**
         * Set to true by stopChat and reset to false at the end of onCreate. Because it lives in
         * the companion object, every instance shares it.
         */
        @JvmField
        var serviceStopping: Boolean = false

        /**
         * Apply the specified chat to the service state and UI.
         * @param service    the chat service
         * @param chat       the chat object
         */
        fun applyChat(service: UjetChatService, chat: Chat) {
            chat.updateFrom(chat)
            // The chat is stored in the local repository and passed to the rating repository
            // before any transport or view work, so later steps see the current chat.
            service.localRepository.setChat(chat)
            service.localRepository.rateRepository.onChatUpdated(chat)
            val registry = service.agentRegistry
            val agent = chat.agent
            if (agent != null) {
                // Keep the join time of an agent that is still joined
                val id = "user-" + agent.id
                val existingAgent = registry.agentsById[id]
                // A missing status defaults to 1, which onMemberJoined uses for "joined". An agent
                // seen for the first time is therefore treated as joined, and that status is
                // written back below.
                val status = registry.userStatuses[id] ?: 1
                // The join time is kept only when the agent is already registered and still has
                // status 1. An agent that left (status 2) and shows up again, or a new agent, gets
                // the current time.
                agent.joinTime =
                    if (existingAgent != null && 1 == status) {
                        existingAgent.joinTime
                    } else {
                        System.currentTimeMillis()
                    }

                // The registry entry is replaced by the newer agent object, but the joined/left
                // status carries over unchanged.
                registry.agentsById[id] = agent
                registry.userStatuses[id] = status
            }

            // Queued, Assigned and VaAssigned connect the transport, Finished, Canceled and
            // Failed mark the chat ended, and Dismissed and VaDismissed do neither and are only
            // logged. updateChatView uses the same grouping.
            val assignmentState = chat.status
            val shouldConnect: Boolean
            val isEnded: Boolean
            // Queued, Assigned and VaAssigned connect. Finished, Canceled and Failed end the chat.
            // Any other status, such as Dismissed, only logs and sets both flags to false.
            if (assignmentState != AssignmentState.Queued && assignmentState != AssignmentState.Assigned) {
                if (assignmentState == AssignmentState.Finished || assignmentState == AssignmentState.Canceled || assignmentState == AssignmentState.Failed) {
                    shouldConnect = false
                    isEnded = true
                } else if (assignmentState != AssignmentState.VaAssigned) {
                    Logger.debug("Chat status is " + chat.status)
                    shouldConnect = false
                    isEnded = false
                } else {
                    isEnded = false
                    shouldConnect = true
                }
            } else {
                isEnded = false
                shouldConnect = true
            }

            // A transport is created at most once. Later calls reuse it because chatTransport is
            // never set back to null, even after disconnect.
            if (shouldConnect && service.chatTransport == null) {
                // Picks the first registered transport factory whose transportType equals the
                // chat's providerType. If none matches, the chat stays without a transport and
                // only an error is logged.
                val factory = EntryPointFactory.provideEntryPoints(ChatTransportFactory::class.java)
                        .firstOrNull { it.transportType == chat.providerType }
                if (factory == null) {
                    Logger.error("No chat transport factory found for provider type: " + chat.providerType + ", chat id: " + chat.id)
                } else {
                    // The token fetcher and the push-event fetcher are both bound to this chat id
                    // and handed to the transport so it can get fresh access and fetch events on
                    // its own.
                    val tokenFetcher = ChatAccessTokenFetcherImpl(
                            service.apiManager,
                            chat.id,
                            service.localRepository,
                            ChatServiceTokenListener(service)
                    )
                    val pushEventProvider = ChatVaMessageFetcher(service.apiManager, chat.id)
                    val accessToken = chat.accessToken
                    // Without an access token, no transport is built and chatTransport stays null,
                    // so a later applyChat with a token can still create it.
                    if (accessToken != null) {
                        // service.transportListener receives every transport callback: state
                        // changes, messages, typing and member events. connect is called before
                        // the transport is stored on the service.
                        val transport = factory.createChatTransport(service, accessToken, chat.transportConfig,
                                service.transportListener, tokenFetcher, pushEventProvider, LogBridge)
                        transport.connect()
                        service.chatTransport = transport
                        Logger.verbose("Created chat client")
                    }
                }
            }

            // Pending smart-action results are flushed once the transport reports CONNECTED, or
            // directly when a virtual agent is assigned, whatever the transport state.
            if (service.chatTransport?.getState() == ChatTransportState.CONNECTED || chat.status == AssignmentState.VaAssigned) {
                SmartActionManager.sendPendingResults(chat)
            }

            // Only the first applyChat for the restored chat id sees isActiveChat set to true.
            // activeChatId is then cleared to 0, so the next call sets isActiveChat back to false.
            // This makes updateChatView show the restored view and load virtual agent settings
            // once.
            val isRestoredChat = service.activeChatId == chat.id
            service.isActiveChat = isRestoredChat
            if (isRestoredChat) {
                service.activeChatId = 0
            }

            if (isEnded) {
                // For ended chats, the transport is disconnected first. Then a local
                // ChatEndedMessage is added with a fresh id from the shared counter. The flag
                // records whether the agent ended the chat.
                service.chatTransport?.disconnect()
                val endedByAgent = chat.isEndedByAgent
                val localId = service.idGenerator.counter.incrementAndGet()
                val date = Date()
                val text = service.getString(R.string.ujet_chat_notification_ended)
                service.addMessages(ChatEndedMessage(localId, date, endedByAgent, text, false))
                // The stored wait time and expected connect time are reset to 0 so a following
                // chat does not start from stale queue values.
                service.localRepository.chatRepository.putInt(0, "chat_wait_time")
                service.localRepository.chatRepository.setExpectedConnectTime(0L)
            }

            // Update chat view status
            service.updateChatView(chat)
        }

        /**
         * A notification message whose memberIdentity equals the end user's id is one the end user
         * sent, so it is skipped. Dismissed-chat messages are always skipped here;
         * TransportListener updates the chat from them before this check.
         */
        fun isIgnoredMessage(
            service: UjetChatService,
            userId: String,
            chatMessage: ChatMessage
        ) =
            (chatMessage is NotificationMessage && userId == chatMessage.memberIdentity) ||
                    chatMessage is ChatDismissedChatMessage
    }

    /**
     * Owns the current Chat object and the API manager. It is created in onCreate and marked
     * closed and inactive in onDestroy.
     */
    internal var chatController: ChatPoller? = null

    /**
     * Pages chat history. Its historyLoaded flag decides whether live messages are shown right
     * away or parked in lastMessage.
     */
    internal var historyLoader: ChatHistoryProcessor? = null

    /**
     * Manages the ongoing-chat notification, id 100001, and the foreground state that onDestroy
     * ends.
     */
    internal var foregroundNotifier: ChatNotificationController? = null

    /**
     * Turns transport message bodies into ChatMessage objects. While it is null, onMessageReceived
     * logs and drops every body.
     */
    internal var messageProcessor: ChatMessageFactory? = null

    /**
     * Given to ChatStarter in onCreate. onStartCommand reads it back through
     * chatStarter.requestQueue to schedule the sign-payload timeout before a chat is created.
     */
    var requestQueue: TimeoutHandler? = null

    /**
     * Null until applyChat builds a transport for a chat with a matching factory and an access
     * token.
     */
    var chatTransport: ChatTransport<co.lorbemex.android.modulemanager.entrypoints.chat.ChatMessage>? = null

    // Id of the chat to restore; the matching chat is marked as the active one
    var activeChatId: Int = 0

    /**
     * True only during the applyChat call whose chat id matched activeChatId. updateChatView reads
     * it to show the restored chat.
     */
    var isActiveChat: Boolean = false

    /**
     * Set once when the first end-user or notification message passes through addMessages. Never
     * cleared here. Used with hasAgentMessage to decide whether to mark the chat rated.
     */
    var hasEndUserMessage: Boolean = false

    /**
     * Set once when the first human or virtual agent message of any media kind passes through
     * addMessages.
     */
    var hasAgentMessage: Boolean = false

    /**
     * The last settings received through onEventReceived. May be null.
     */
    var virtualAgentSettings: VirtualAgentSettings? = null

    /**
     * Null while no chat screen is attached. Every UI call uses a safe call, so events without a
     * view only update the model.
     */
    internal var chatPresenter: ChatPresenter? = null

    internal var networkMonitor: NetworkMonitor? = null

    /**
     * Maps prefixed agent ids to agent objects and member identities to statuses: 1 means joined,
     * 2 means left.
     */
    val agentRegistry = AgentRegistry()
    internal val messageHistory = ChatMessageStore()
    /**
     * Its counter supplies all local message ids, through incrementAndGet, so ids increase in the
     * order messages are created.
     */
    val idGenerator = ChatLocalIdGenerator()

    /**
     * The push-event provider is built on first access only.
     */
    internal val lazyGateway = lazy { ChatPushEventProviderImpl() }

    val ujetConfig = DependencyProvider.getConfiguration()

    var inputText: String = ""

    /**
     * Bridges ChatPoller results to the service. Each terminal callback ends with stopSelf and
     * clears the chat notification.
     */
    internal val chatControllerListener = object : ChatPoller.ChatListener {
        // Assignment updates go through the same applyChat path as queued chats, minus the session
        // events.
        override fun onChatAssigned(chat: Chat) = applyChat(this@UjetChatService, chat)

        override fun onChatEnded(chat: Chat) {
            // Shows progress, records a SessionEnded event with reason "unknown", then stops the
            // service. onDestroy then patches the chat to finished.
            chatPresenter?.showProgress()

            // Reset session data
            val sessionHolder = AppLifecycleState.instance ?: synchronized(AppLifecycleState) {
                AppLifecycleState.instance ?: AppLifecycleState().also { AppLifecycleState.instance = it }
            }
            // The SessionEnded branch of createEventData fills in message counts and the agent
            // name; other event types send zeros.
            sessionHolder.recordSessionEvent(createEventData(UjetEventType.SessionEnded, chat, "unknown"))

            Logger.debug("No chat, stopping the service")
            stopSelf()

            // Remove notification
            ChatNotifications.clear()
        }

        override fun onChatClosed() {
            // Reports CHAT_LIBRARY_NOT_FOUND through the host app's error callback and listener,
            // then stops the service without patching the chat here.
            UjetErrorHandler(
                    UjetInternal.getUjetErrorCallback(),
                    UjetInternal.getUjetErrorListener(),
                    this@UjetChatService,
                    CompanyCache.getInstance(this@UjetChatService, DependencyProvider.provideSerializer())
            ).handleError(UjetErrorCode.CHAT_LIBRARY_NOT_FOUND.errorCode)
            stopSelf()

            // Remove notification
            ChatNotifications.clear()
        }

        override fun onStatusChanged(chatId: Int) {
            // Tells the user the chat is not supported. Then it ends any co-browse session,
            // patches the chat to finished, clears uploads and smart actions, and stops.
            chatPresenter?.showErrorMessage(getString(R.string.ujet_not_supported_error_message))

            val cobrowseUi = SmartActionManager.getCoBrowseUI()
            if (cobrowseUi != null) {
                val controller = cobrowseUi.viewModel
                Cobrowse.stopSession(CoBrowseStopErrorHandler)
                // The status bar colour is reset after the co-browse session is asked to stop.
                controller.view.updateStatusBarColor(false)
            }

            val poller = chatController
            if (poller != null) {
                // Mark the chat as finished
                val apiManager = poller.apiManager
                val callback = ChatFinishCallback(poller, true, chatId)
                // A PATCH to chats/{chatId} with a serialized ChatStatusUpdate("finished") marks
                // the chat finished on the server. This notifies with an error (true); stopChat
                // passes its own flag and onDestroy passes false.
                val request = HttpRequest.Builder(apiManager.baseUrl, "chats/{chatId}", HttpMethod.Patch)
                        .withPathParam(chatId, "chatId")
                        .withJsonContent(apiManager.serializer.serialize(ChatStatusUpdate("finished")))
                        .build()
                apiManager.apiRunner.enqueue(request, Chat::class.java, TaskCallbackAdapter(callback))
            }
            uploadRepository.clearAll()

            SmartActionManager.resetSmartActions()

            stopSelf()

            // Remove notification
            ChatNotifications.clear()
        }

        override fun onConnectionFailed() {
            chatPresenter?.showConnectionError(getString(R.string.ujet_error_chat_connect_fail_android))
        }

        override fun onErrorReceived(reason: String, errorCode: Int, message: String?) {
            // With a presenter, the error shows in the current screen. Without one, the chat
            // activity is relaunched with error_code and error_message extras so it can show the
            // error.
            chatPresenter?.run {
                showMessage(errorCode, message)
            } ?: kotlin.run {
                // The activity is launched only while this service is still reported as running;
                // otherwise only a warning is logged.
                if (ServiceUtils.isServiceRunning(this@UjetChatService, UjetChatService::class.java)) {
                    val intent = Intent(this@UjetChatService, UjetChatActivity::class.java)
                    intent.putExtra("error_code", errorCode)
                    intent.putExtra("error_message", message)

                    // A service context needs NEW_TASK to start an activity. REORDER_TO_FRONT
                    // brings an existing chat activity forward instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    startActivity(intent)
                } else {
                    Logger.warn("Try to start chat activity without chat service")
                }
            }

            Logger.warn("Chat failed with reason: [%s]", reason)
            // Whichever way the error was shown, the service stops and the notification is
            // removed.
            stopSelf()

            // Remove notification
            ChatNotifications.clear()
        }

        override fun onEventReceived(event: VirtualAgentSettings?) {
            // The settings are stored even when they are null. The transition is shown only when
            // the poller already holds a chat.
            this@UjetChatService.virtualAgentSettings = event

            chatController?.chat?.let { chat -> chatPresenter?.showTransition(event, chat) }
        }

        override fun onChatQueued(chat: Chat) {
            // Loads history in "more" mode, which requests two entries per page (see
            // loadChatHistory).
            loadChatHistory(true)

            val sessionHolder = AppLifecycleState.instance ?: synchronized(AppLifecycleState) {
                AppLifecycleState.instance ?: AppLifecycleState().also { AppLifecycleState.instance = it }
            }

            // Fire session created event
            val type = UjetEventType.SessionCreated
            val eventData = createEventData(type, chat, null)
            // SessionCreated fires only once per AppLifecycleState. A repeated queue callback only
            // logs. SessionResumed follows right after when the holder is marked resumed, using
            // its stored event data or, when there is none, the new data.
            if (sessionHolder.sessionStarted) {
                Logger.warn("Duplicate call to communicationSessionStarted")
            } else {
                sessionHolder.sessionStarted = true
                UjetInternal.getUjetEventListener()?.onEvent(type, EventParamsFactory.createSessionEventParams(type, eventData))
                if (sessionHolder.sessionResumed) {
                    val resumedType = UjetEventType.SessionResumed
                    UjetInternal.getUjetEventListener()?.onEvent(
                            resumedType,
                            EventParamsFactory.createSessionEventParams(resumedType, sessionHolder.sessionEventData ?: eventData)
                    )
                }
            }

            // The chat is applied after the session events, so listeners hear SessionCreated
            // before any transport connects.
            applyChat(this@UjetChatService, chat)
        }
    }

    internal val messageListener = object : ChatHistoryProcessor.ChatMessageListener {
        // History messages take the same addMessages path as live ones, so history counts, flags
        // and the view stay consistent.
        override fun onMessage(chatMessage: ChatMessage) {
            addMessages(chatMessage)
        }
    }

    /**
     * Listener to handle chat member updates and
     * event from [ChatTransport]
     */
    val transportListener = TransportListener()

    /**
     * Receives every transport callback. Message and typing handling need endUserIdentity, because
     * messages from the end user must be told apart from others.
     */
    inner class TransportListener : ChatTransportListener<co.lorbemex.android.modulemanager.entrypoints.chat.ChatMessage> {

        // While null, incoming messages and typing events are dropped on arrival.
        var endUserIdentity: String? = null

        override fun onMemberJoined(identity: String) {
            // Member changes trigger a poller refresh so agent details update. The status is
            // stored under the raw identity string the transport reports.
            chatController?.refreshChat()
            // 1 = joined
            agentRegistry.userStatuses[identity] = 1
        }

        override fun onMemberLeft(identity: String) {
            chatController?.refreshChat()
            // 2 = left
            agentRegistry.userStatuses[identity] = 2
        }

        // Deserializes the body into ChatMessageContent. The factory expands it into one or more
        // messages. Each is then filtered, may adjust timestamps after an upload, and is shown or
        // parked depending on whether history has loaded.
        override fun onMessageReceived(id: String, body: String, authorIdentity: String, date: Date, requestId: Long) {
            val factory = messageProcessor
            val messages = if (factory != null) {
                // A missing end-user identity leaves the whole callback at this point, not just
                // this expression.
                val userId = endUserIdentity ?: return
                val content = factory.serializer.deserialize(body, ChatMessageContent::class.java)
                if (content != null) {
                    factory.createMessages(requestId, content, null, id, authorIdentity, userId, date)
                } else {
                    null
                }
            } else {
                null
            }

            // Reached when there is no factory or the body does not deserialize. The raw body is
            // logged and nothing is added.
            if (messages == null) {
                Logger.debug("Can't parse chat message: %s", body)
                return
            }

            // Messages built from one body get sub-indexes in order: a body that yields three
            // messages gives them 0, 1 and 2, keeping their relative order.
            messages.filterNotNull().forEachIndexed { sequence, message ->
                message.assignSubIndex(sequence)

                // A dismissed message copies its status onto the current chat and redraws it right
                // away, then asks for a full refresh. isIgnoredMessage then keeps the message
                // itself out of the list.
                if (message is ChatDismissedChatMessage) {
                    // Refresh UI with the status of the dismissed chat
                    val chat = chatController?.chat
                    val view = chatPresenter
                    if (chat != null && view != null) {
                        chat.rawStatus = message.status
                        view.updateChat(chat, agentRegistry.resolveAgent(chat))
                    }
                    Logger.verbose("ChatDismissed message received. Refreshing full chat status")
                    chatController?.refreshChat()
                }
                val userId = endUserIdentity
                if (userId != null) {
                    if (isIgnoredMessage(this@UjetChatService, userId, message)) {
                        Logger.trace("Ignoring chat message: %s", body)
                    } else {
                        // While a smart-action upload is in progress, the first greeting or
                        // virtual-agent message re-stamps every end-user text, photo and video
                        // message to one millisecond after it. A greeting at time T moves them to
                        // T+1 ms, so they follow it.
                        if (SmartActionManager.uploadInProgress &&
                                (message is GreetingChatMessage || message is VirtualAgentChatMessage)) {
                            // Move end user messages right after the greeting
                            val calendar = Calendar.getInstance()
                            calendar.time = message.timestamp
                            calendar.add(Calendar.MILLISECOND, 1)
                            val endUserMessages = messageHistory.messages.filter {
                                it is EndUserPhotoChatMessage || it is VideoChatMessage || it is EndUserChatMessage
                            }
                            for (endUserMessage in endUserMessages) {
                                endUserMessage.timestamp = calendar.time
                                endUserMessage.localTimestamp = null
                            }
                            // Progress is ended and the upload flag cleared, so only the first
                            // such message after an upload moves timestamps.
                            messageHistory.listener?.finishProgress()
                            SmartActionManager.uploadInProgress = false
                        }
                        // The factory's transfer state is shown only when it is not NONE.
                        messageProcessor?.transferState?.takeIf {
                            it != ChatUpdate.NONE
                        }?.let {
                            chatPresenter?.showState(it)
                        }

                        val chatHistoryProcessor = historyLoader
                        // After history has loaded, messages go straight to addMessages, and
                        // greetings get a new local id first. Before that, each message overwrites
                        // historyLoader.lastMessage, so only the latest survives.
                        if (chatHistoryProcessor != null && chatHistoryProcessor.historyLoaded) {
                            if (message is GreetingChatMessage) {
                                message.localId = idGenerator.counter.incrementAndGet()
                            }
                            addMessages(message)
                        } else if (chatHistoryProcessor != null) {
                            chatHistoryProcessor.lastMessage = message
                        }
                    }
                }
            }
        }

        override fun onMessageSent(message: co.lorbemex.android.modulemanager.entrypoints.chat.ChatMessage) {
            (message as SendableChatMessage).run {
                if (messageStatus != ChatMessageStatus.Failed) {
                    messageStatus = ChatMessageStatus.Sent
                }
            }
            addMessages(message)
        }

        override fun onMessageSendFailed(message: co.lorbemex.android.modulemanager.entrypoints.chat.ChatMessage) {
            (message as SendableChatMessage).apply {
                // Send failures always set Failed and re-add the message, so its row shows the
                // failed state.
                messageStatus = ChatMessageStatus.Failed
            }
            addMessages(message)
        }

        override fun onTransportStateChanged(state: ChatTransportState) {
            when (state) {
                // On connect, progress is hidden, the view is redrawn through updateChatView, and
                // loading is set to true. This only happens when the poller already holds a chat.
                ChatTransportState.CONNECTED -> {
                    val chat = chatController?.chat
                    if (chat != null) {
                        chatPresenter?.hideProgress()
                        updateChatView(chat)
                        chatPresenter?.setLoading(true)
                    }
                }
                ChatTransportState.DISCONNECTED -> {
                    val chat = chatController?.chat
                    if (chat != null) {
                        chatPresenter?.setLoading(false)
                        chatPresenter?.showDisconnected(chat)
                        // With finishChatOnDisconnect set, a disconnect stops the chat unless the
                        // monitor reports the device offline. A missing monitor counts as online.
                        if (ujetConfig.finishChatOnDisconnect) {
                            // Don't stop the chat while the network is offline
                            val monitor = networkMonitor
                            if (monitor == null || !monitor.isOffline()) {
                                stopChat(false)
                            }
                        }
                    }
                }
                ChatTransportState.ERROR -> {
                    // A transport error always stops the chat with notifyError set to true.
                    stopChat(true)
                }
                else -> {
                    // Do nothing
                }
            }
        }

        override fun onTypingEnded(identity: String) {
            // Typing indicators react only to other members. The end user's own typing, and any
            // typing before endUserIdentity is set, are ignored.
            val userId = endUserIdentity ?: return
            if (userId != identity) {
                chatPresenter?.hideTypingIndicator()
            }
        }

        override fun onTypingStarted(identity: String) {
            val userId = endUserIdentity ?: return
            if (userId != identity) {
                chatPresenter?.showTypingIndicator()
            }
        }
    }

    val mediaUploadListener = object : CommunicationMediaUploader.UploadListener {
        // Each successful file is matched to the newest MediaChatMessage with the same local id,
        // marked Sent, and sent through sendMessage. Failed files are matched the same way, marked
        // Failed and re-added in one batch. Files with a null or 0 local id are skipped.
        override fun onUploadedWithFailures(successMediaFiles: Array<MediaFile>, failedMediaFiles: Array<MediaFile>) {
            for (file in successMediaFiles) {
                val localId = file.localId ?: 0
                if (localId != 0) {
                    // lastOrNull picks the most recent message when several share a local id.
                    val message = messageHistory.messages.lastOrNull {
                        it is MediaChatMessage && it.mediaFile.localId == localId
                    } as MediaChatMessage?
                    if (message != null) {
                        message.messageStatus = ChatMessageStatus.Sent
                        sendMessage(message)
                    }
                }
            }

            val failedMessages = ArrayList<MediaChatMessage>()
            for (file in failedMediaFiles) {
                val localId = file.localId ?: 0
                if (localId != 0) {
                    val message = messageHistory.messages.lastOrNull {
                        it is MediaChatMessage && it.mediaFile.localId == localId
                    } as MediaChatMessage?
                    if (message != null) {
                        message.messageStatus = ChatMessageStatus.Failed
                        failedMessages.add(message)
                    }
                }
            }
            addMessages(*failedMessages.toTypedArray())
        }

        override fun onUploaded(mediaFiles: Array<MediaFile>) {
            // Videos become pending video messages; photos and screenshots become pending photo
            // messages. Other media types add nothing. Each message gets a fresh local id and the
            // current time.
            val pendingMessages = ArrayList<ChatMessage>()
            for (file in mediaFiles) {
                if (file.type == MediaFile.Type.Video) {
                    pendingMessages.add(VideoChatMessage.createPending(idGenerator.counter.incrementAndGet(), Date(), file))
                } else if (file.type == MediaFile.Type.Photo || file.type == MediaFile.Type.Screenshot) {
                    pendingMessages.add(EndUserPhotoChatMessage.createPending(idGenerator.counter.incrementAndGet(), Date(), file))
                }
            }
            addMessages(*pendingMessages.toTypedArray())
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The timeout handler must exist before ChatStarter is built, because ChatStarter keeps
        // the reference and onStartCommand later reads it back.
        requestQueue = TimeoutHandler()
        val pollerApiManager = DependencyProvider.provideApiManager(this)
        val chatStarter = ChatStarter(
                applicationContext,
                DependencyProvider.provideSessionPreferences(this),
                DependencyProvider.provideApiManager(this),
                ConnectChatRequest(DependencyProvider.provideUserRepository(this)),
                DependencyProvider.provideUseCaseHandler(),
                LocalRepository.getInstance(this, DependencyProvider.getConfiguration()),
                requestQueue
        )
        val controller = ChatPoller(pollerApiManager, chatStarter)
        chatController = controller
        // The listener is attached before the poller is activated and its refresh scheduled, so
        // the poller's results reach chatControllerListener.
        controller.listener = chatControllerListener
        controller.isActive = true
        controller.scheduleRefresh()

        // Any leftover notification with id 100001 is cancelled before the ongoing-chat
        // notification is shown. ChatNotifications.current lets the listener callbacks clear it
        // later.
        foregroundNotifier = ChatNotificationController(this).also {
            it.cancelNotification(100001)
        }
        foregroundNotifier?.showOngoingChatNotification()
        ChatNotifications.current = foregroundNotifier
        // The start job runs in this service's lifecycle scope, so it is cancelled when the
        // service's lifecycle is destroyed.
        lifecycleScope.launch(block = ChatServiceStartJob(this, null))
        SmartActionManager.initializePushEvents(this, lifecycleScope, this, mediaUploadListener)

        val serializer = DependencyProvider.provideSerializer()
        val uploadRepository = DependencyProvider.provideUploadRepository(this)
        val sessionPreferences = DependencyProvider.provideSessionPreferences(this)
        val currentController = chatController
        // chatController was assigned just above, so this branch builds messageProcessor and
        // starts loading the end user. EndUserUpdateCallback receives the result with this
        // service.
        if (currentController != null) {
            messageProcessor = ChatMessageFactory(this, serializer, uploadRepository, sessionPreferences,
                    agentRegistry, currentController, idGenerator)

            // Load user info
            val useCaseHandler = DependencyProvider.provideUseCaseHandler()
            val storageSerializer = DependencyProvider.provideSerializer()
            // The shared EndUserStorage is created only when absent, so an existing instance is
            // reused.
            if (EndUserStorage.instance == null) {
                EndUserStorage.instance = EndUserStorage(this, storageSerializer)
            }
            val endUserStorage = EndUserStorage.instance
            useCaseHandler.executeWithCallback(
                    LoadEndUserAction(endUserStorage),
                    LoadEndUserAction.LoadEndUserArgs(),
                    EndUserUpdateCallback(this)
            )
        }
        // The history processor gets messageProcessor and the shared idGenerator, so history and
        // live messages use one id sequence. Its listener feeds addMessages.
        historyLoader = ChatHistoryProcessor(this,
                DependencyProvider.provideApiManager(this), messageHistory, idGenerator, messageProcessor)
        historyLoader?.messageListener = messageListener

        // The chat activity opens without animation and only if the running-service check passes;
        // otherwise a warning is logged.
        if (ServiceUtils.isServiceRunning(this, UjetChatService::class.java)) {
            val intent = Intent(this, UjetChatActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        } else {
            Logger.warn("Try to start chat activity without chat service")
        }

        // Losing the network clears the input field; reconnecting hides the keyboard. Both act
        // only when a presenter is attached.
        val onNetworkDisconnected: () -> Unit = {
            Logger.warn("Network disconnected")
            chatPresenter?.clearInput()
        }

        val onNetworkReconnected: () -> Unit = {
            Logger.verbose("Network reconnected")
            chatPresenter?.hideKeyboard()
        }
        networkMonitor = NetworkMonitor(onNetworkDisconnected, onNetworkReconnected).also { monitor ->
            monitor.register(this)
        }
        Logger.info("UjetChatService created")

        // Reset last, so a new service instance clears the stopping flag left by a previous
        // stopChat.
        serviceStopping = false
    }

    override fun onDestroy() {
        // Teardown order: disconnect the transport, drop network monitoring, remove the
        // notification and foreground state, close the poller and patch the chat finished, then
        // clear shared state.
        Logger.verbose("Chat service destroy")
        chatTransport?.disconnect()
        networkMonitor?.unregister(this)
        networkMonitor = null

        // Cleanup chat notification
        foregroundNotifier?.apply {
            cancelNotification(100001)

            // stopForeground(true) also removes the foreground notification. The flag is cleared
            // so it is not stopped twice.
            if (startedForeground) {
                service.stopForeground(true)
                startedForeground = false
            }
        }
        foregroundNotifier = null

        val controller = chatController
        // The poller loses its listener and is marked closed and inactive, so late poller results
        // no longer reach this destroyed service.
        controller?.isActive = false
        controller?.listener = null
        if (controller != null) {
            controller.isClosed = true
            controller.isActive = false

            val chat = controller.chat
            if (chat != null) {
                // Mark the chat as finished
                val chatId = chat.id
                val apiManager = controller.apiManager
                // Sent without error notification (false), because the service is already going
                // away.
                val callback = ChatFinishCallback(controller, false, chatId)
                val request = HttpRequest.Builder(apiManager.baseUrl, "chats/{chatId}", HttpMethod.Patch)
                        .withPathParam(chatId, "chatId")
                        .withJsonContent(apiManager.serializer.serialize(ChatStatusUpdate("finished")))
                        .build()
                apiManager.apiRunner.enqueue(request, Chat::class.java, TaskCallbackAdapter(callback))
            }
        }
        historyLoader?.messageListener = null

        chatPresenter = null
        // The stored chat is cleared so a later service start does not see this chat.
        localRepository.setChat(null)
        ChatNotifications.current = null
        BitmapMemCache.clear()

        // Pending smart-action results are flushed with no chat before SmartActionManager's
        // listeners, upload flag and communication type are reset for the next session.
        SmartActionManager.sendPendingResults(null)
        SmartActionManager.resetSmartActions()
        CommunicationManager.mediaUploader.listener = null
        SmartActionManager.smartActionListener = null
        SmartActionManager.uiCallback = null
        SmartActionManager.uploadInProgress = false
        SmartActionManager.communicationType = null

        AccessibilityUtil.clearAnnouncementMap()
        ContentCardViewHolder.autoReplyTriggerMap.clear()
        // The parent's onDestroy runs last, after all chat state has been released.
        super.onDestroy()
    }

    /**
     * To start chat you should provide an extra `menu_id`
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra gives 0, and that takes the warning branch. For
        // example, a restart without extras creates no chat.
        val menuId = intent?.getIntExtra("menu_id", 0) ?: 0
        if (menuId > 0) {
            // A chat is created only when the poller has none yet and is not already creating one
            // for the same menu id. A repeated start with the same id only logs.
            chatController?.run {
                val currentChat = chat
                if (currentChat == null) {
                    if (menuId <= 0) {
                        listener?.onErrorReceived("No menu id to create a chat", 0, null)
                    } else if (this.menuId == menuId) {
                        Logger.info("Already creating a chat with menu %d", this.menuId)
                    } else {
                        // The menu id is recorded before the asynchronous creation starts, so a
                        // second start command with the same id is caught above.
                        this.menuId = menuId
                        val chatStarter = chatStarter
                        val handler = ChatCreateCallback(this, menuId)
                        val transports = EntryPointFactory.provideEntryPoints(ChatTransportFactory::class.java)
                        // With no transport factories registered, creation is cancelled through
                        // ChatCreateCallback.onCancelled and no request is made.
                        if (transports.isEmpty()) {
                            Logger.warn("No chat transports available")
                            handler.onCancelled()
                        } else {
                            // If ChatStarter has no timeout handler, nothing is started and only
                            // the debug log below runs.
                            val timeoutHandler = chatStarter.requestQueue
                            timeoutHandler?.let {
                                val creationHandler = IndexedStringCallback(chatStarter, menuId, handler)
                                // The timeout is scheduled before the host app is asked to sign an
                                // empty custom-data map. SignPayloadCallback wraps both the
                                // handler and the creation callback, so the signed result and the
                                // timeout both go to the creation callback.
                                it.scheduleTimeout(creationHandler)
                                val timeoutCallback = SignPayloadCallback(it, creationHandler)
                                UjetInternal.getUjetRequestListener().onSignPayloadRequest(
                                        HashMap(),
                                        UjetPayloadType.CustomData,
                                        timeoutCallback
                                )
                            }
                        }
                        Logger.debug("Creating chat with menu %d", menuId)
                    }
                } else {
                    Logger.warn("Already chat %d is in progress", currentChat.id)
                }
            }
        } else {
            Logger.warn("Menu id doesn't exists")
        }
        super.onStartCommand(intent, flags, startId)
        // START_NOT_STICKY means the system does not recreate this service after killing it.
        return START_NOT_STICKY
    }

    /**
     * @return the event data to be dispatched to the customer
     */
    fun createEventData(type: UjetEventType, chat: Chat, endReason: String?): SessionEventData {
        // SessionEnded events carry the end-user and human-agent message counts, the agent display
        // name and the end reason. Every other type sends 0, 0 and nulls for these. Both use the
        // user email and custom data from ujetContext.
        return if (type == UjetEventType.SessionEnded) {
            SessionEventData(
                    SessionMenuData(chat.menuId.toString(), chat.menuName, chat.menuNames, ujetContext.userEmail),
                    "chat",
                    chat.id.toString(),
                    chat.endUser?.identifier,
                    messageHistory.endUserMessageCount,
                    messageHistory.humanAgentMessageCount,
                    chat.agent?.displayName,
                    endReason,
                    null,
                    ujetContext.customData
            )
        } else {
            SessionEventData(
                    SessionMenuData(chat.menuId.toString(), chat.menuName, chat.menuNames, ujetContext.userEmail),
                    "chat",
                    chat.id.toString(),
                    chat.endUser?.identifier,
                    0,
                    0,
                    null,
                    null,
                    null,
                    ujetContext.customData
            )
        }
    }

    /**
     * Show chat messages. It takes on
     * history, ongoing, etc messages
     */
    fun addMessages(vararg chatMessages: ChatMessage) {
        // Notification messages are not stored in messageHistory. They still count as end-user
        // activity and still reach the presenter, which always gets the whole batch.
        for (chatMessage in chatMessages) {
            val isNotificationMessage = chatMessage is SendableNotificationMessage
            if (!isNotificationMessage) {
                messageHistory.onMessageReceived(chatMessage)
            }

            if (!hasEndUserMessage && (chatMessage is EndUserChatMessage || isNotificationMessage)) {
                hasEndUserMessage = true
            }

            if (!hasAgentMessage && (
                        chatMessage is HumanAgentChatMessage
                                || chatMessage is VirtualAgentChatMessage
                                || chatMessage is VirtualAgentDocumentChatMessage
                                || chatMessage is VirtualAgentPhotoChatMessage
                                || chatMessage is VirtualAgentVideoChatMessage
                                )
            ) {
                hasAgentMessage = true
            }

            // Every sender agent id is added to messageHistory.userIds. loading becomes true once
            // that collection holds more than one entry.
            chatMessage.senderAgent?.let { agent ->
                val userIds = messageHistory.userIds
                userIds.add(agent.id)
                messageHistory.loading = userIds.size > 1
            }
        }
        // The chat is marked rated only when both sides have written, the status is Assigned,
        // Finished or VaAssigned, and at least three messages are stored. For example, a greeting,
        // one end-user message and one agent reply give 3 and qualify.
        if (hasEndUserMessage && hasAgentMessage) {
            chatController?.let { chatPoller ->
                chatPoller.chat?.let { chat ->
                    val status = chat.status
                    if ((status == AssignmentState.Assigned ||
                                    status == AssignmentState.Finished ||
                                    status == AssignmentState.VaAssigned)
                            && 3 <= messageHistory.messages.size
                    ) {
                        localRepository.rateRepository.markRated(true)
                    }
                }

            }
        }
        chatPresenter?.addMessages(*chatMessages)
    }

    fun sendMessage(message: SendableChatMessage) {
        // A transport is required even for the REST branch below. Without one, the message is
        // dropped with a warning.
        val transport = chatTransport ?: kotlin.run {
            Logger.warn("Chat client hasn't been initialized")
            return
        }

        val taskVaController = chatController
        // Once the poller has loaded a chat, messages go to chats/{chatId}/task_va_messages as
        // {"content": message JSON}. SendMessageAction handles success and TaskVaFailure handles
        // errors. Otherwise they go over the transport.
        if (taskVaController != null && taskVaController.hasLoadedChat) {
            val successReporter = SendMessageAction(message, this)
            val errorReporter = TaskVaFailure(message, this)

            val chatId = taskVaController.chat?.id
            // With no chat id, the failure handler runs at once and no request is made.
            if (chatId == null) {
                Logger.verbose("Failed to send a message to Task VA: no chat id")
                errorReporter.invoke()
            } else {
                val apiManager = taskVaController.apiManager
                val callback = ChatMessageCallback(successReporter, errorReporter)
                val builder = HttpRequest.Builder(apiManager.baseUrl, "chats/{chatId}/task_va_messages", HttpMethod.Post)
                        .withPathParam(chatId, "chatId")
                val body = JSONObject()
                body.put("content", message.toJson())
                val request = builder.withJsonContent(body.toString()).build()
                apiManager.apiRunner.enqueue(request, TaskVaChatMessage::class.java, callback)
            }
        } else {
            transport.send(message)
        }
    }

    fun loadChatHistory(isLoadingMore: Boolean) {
        val chatHistoryProcessor = historyLoader
        if (chatHistoryProcessor != null) {
            // A "more" load asks for 2 entries per page; a normal load asks for 1. The page number
            // comes from the processor's nextIndex, and ChatHistoryCallback gets the same page
            // size and mode.
            val perPage = if (isLoadingMore) 2 else 1
            val apiManager = chatHistoryProcessor.apiManager
            val page = chatHistoryProcessor.nextIndex
            val callback = ChatHistoryCallback(chatHistoryProcessor, perPage, isLoadingMore)
            val request = HttpRequest.Builder(apiManager.baseUrl, "chats/histories", HttpMethod.Get)
                    .withQueryParam(page, "page")
                    .withQueryParam(perPage, "per_page")
                    .build()
            apiManager.apiRunner.enqueue(request, ChatHistory::class.java, callback)
        }
    }

    fun stopChat(notifyError: Boolean) {
        // Sets the shared stopping flag, ends any co-browse session, patches the chat to finished
        // with the given error flag, and clears uploads and smart actions. It does not call
        // stopSelf itself.
        serviceStopping = true
        val cobrowseUi = SmartActionManager.getCoBrowseUI()
        if (cobrowseUi != null) {
            val controller = cobrowseUi.viewModel
            Cobrowse.stopSession(CoBrowseStopErrorHandler)
            controller.view.updateStatusBarColor(false)
        }
        val poller = chatController
        if (poller != null) {
            val chat = poller.chat
            if (chat != null) {
                // Mark the chat as finished
                val chatId = chat.id
                val apiManager = poller.apiManager
                val callback = ChatFinishCallback(poller, notifyError, chatId)
                val request = HttpRequest.Builder(apiManager.baseUrl, "chats/{chatId}", HttpMethod.Patch)
                        .withPathParam(chatId, "chatId")
                        .withJsonContent(apiManager.serializer.serialize(ChatStatusUpdate("finished")))
                        .build()
                apiManager.apiRunner.enqueue(request, Chat::class.java, TaskCallbackAdapter(callback))
            }
        }
        uploadRepository.clearAll()
        SmartActionManager.resetSmartActions()
    }

    /**
     * Check whether the current chat is NOT the one with the specified id
     *
     * @param chatId    the chat id to compare with
     */
    fun isOtherChat(chatId: Int): Boolean = chatController?.chat.let {
        // With no poller or no chat, the result is true. Otherwise it is true only when the ids
        // differ; for example, chat 7 checked against 7 gives false.
        it == null || it.id != chatId
    }

    /**
     * Send a notification message with the specified text
     *
     * @param text the notification text
     */
    override fun showTitle(text: String) {
        // Notifications go out through sendMessage, so they take the same route as chat messages:
        // the task VA endpoint or the transport.
        sendMessage(SendableNotificationMessage(idGenerator.counter.incrementAndGet(), Date(), text))
    }

    /**
     * Send generated cobrowse session code and device id
     *
     * @param sessionCode  session code
     * @param deviceId     end user device id
     */
    override fun showMessage(sessionCode: String, deviceId: String) {
        // The metadata has the form {"code": {"type": "cobrowseCode", "data": sessionCode},
        // "device_id": deviceId} and travels with the text "cobrowseCodeGenerated".
        val metadata = JSONObject().apply {
            this.put("code", JSONObject()
                    .put("type", "cobrowseCode")
                    .put("data", sessionCode))
            this.put("device_id", deviceId)
        }
        sendMessage(
                SendableNotificationMessage(idGenerator.counter.incrementAndGet(), Date(), "cobrowseCodeGenerated", metadata)
        )
    }

    /**
     * Update chat view in ongoing screen.
     *
     * @param chat the chat to update
     */
    fun updateChatView(chat: Chat) {
        // Without a presenter nothing happens, including the virtual agent settings load for a
        // restored chat.
        if (chatPresenter == null) {
            return
        }

        // Same grouping as applyChat. VaAssigned shows the virtual agent instead of the resolved
        // agent.
        when (chat.status) {
            AssignmentState.Queued -> chatPresenter?.showChat(chat)
            AssignmentState.Assigned -> chatPresenter?.showChatWithAgent(chat, agentRegistry.resolveAgent(chat))
            AssignmentState.Dismissed, AssignmentState.VaDismissed -> chatPresenter?.updateChat(chat, agentRegistry.resolveAgent(chat))
            AssignmentState.Finished, AssignmentState.Canceled, AssignmentState.Failed -> chatPresenter?.hideChatWithAgent(chat, agentRegistry.resolveAgent(chat))
            AssignmentState.VaAssigned -> chatPresenter?.showChatWithAgent(chat, chat.virtualAgent)
            else -> {
            }
        }

        chatTransport?.run {
            // CONNECTED and CONNECTING scroll to the bottom; every other state shows the
            // disconnected view. With no transport, neither happens.
            if (getState() != ChatTransportState.CONNECTED && getState() != ChatTransportState.CONNECTING) {
                chatPresenter?.showDisconnected(chat)
            } else {
                chatPresenter?.scrollToBottom()
            }
        }

        // For the chat marked active by applyChat, the restored view is shown when an agent
        // resolves. Then the menu's virtual agent settings are fetched with the chat language as
        // lang and "chat" as channel, and VirtualAgentSettingsCallback handles the result.
        if (isActiveChat) {
            val agent = agentRegistry.resolveAgent(chat)
            if (agent != null) {
                chatPresenter?.showRestoredChat(chat, agent)
            }

            // Load the virtual agent settings of the chat menu
            chatController?.let { chatPoller ->
                val groupId = chat.menuId
                // The chat language is sent as the lang query parameter.
                val chatLocale = chat.language
                val apiManager = chatPoller.apiManager
                val callback = VirtualAgentSettingsCallback(groupId, chatLocale, chatPoller)
                val request = HttpRequest.Builder(apiManager.baseUrl, "menus/{menuId}/virtual_agent_settings", HttpMethod.Get)
                        .withPathParam(groupId, "menuId")
                        .withQueryParam(chatLocale, "lang")
                        .withQueryParam("chat", "channel")
                        .build()
                apiManager.apiRunner.enqueue(request, VirtualAgentSettings::class.java, callback)
            }
        }
    }

    override fun endCommunication() {
        // Ending the communication marks the chat as not rated before stopping. closeSdk stops
        // without touching the rating.
        localRepository.rateRepository.markRated(false)
        stopChat(false)
    }

    override fun closeSdk() {
        stopChat(false)
    }

    /**
     * Returns isServiceIdle: true when the app is in the background or no chat activity is
     * running.
     */
    override fun isVisible(): Boolean = isServiceIdle()

    override fun getFragmentManager(): FragmentManager? = chatPresenter?.getFragmentManager()

    override fun showText(message: String) {
        // Reuses id 100001, so the text replaces the ongoing-chat notification instead of adding a
        // second one.
        foregroundNotifier?.showNotification(100001, message)
    }

    override fun getToolbar(): CoBrowseUi? = chatPresenter?.getToolbar()

    override fun getRootView(): View? = chatPresenter?.getRootView()

    override fun close() {
        chatPresenter?.close()
    }

    /**
     * True when the app is not in the foreground, when no UjetChatActivity is running, or when
     * hasPendingWork is true.
     */
    fun isServiceIdle(): Boolean = !AppUtils.isAppInForeground(this) ||
            !UjetInternal.isAnyActivityRunning(UjetChatActivity::class.java) ||
            hasPendingWork()

    /**
     * Always false, so isServiceIdle depends only on the foreground and activity checks.
     */
    fun hasPendingWork(): Boolean {
        return false
    }
}
