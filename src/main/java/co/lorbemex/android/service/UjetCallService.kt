/*
 * Runs a voice call as an Android service. It starts or resumes a call from intent extras, reacts
 * to CallController updates through callListener, and drives a CallTransport chosen by the
 * preferred VoIP provider. Each update goes through handleCallUpdate, which decides whether to
 * play a waiting message, connect, stamp the connected time or disconnect. It then goes through
 * handleCallStatus, which mirrors the status in the ChatMainView. Voicemail progress lives in
 * voicemailState (1 new, 2 connecting, 3 recording, 4 recorded), which both call updates and
 * transport events advance. onCreate builds audio, notification, controller and network pieces,
 * and onDestroy releases them.
 */
package co.lorbemex.android.service

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.SystemClock
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.Toast

import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.lorbemex.android.AgentRegistry
import co.lorbemex.android.InCallState
import co.lorbemex.android.AppLogger
import co.lorbemex.android.AppUtils
import co.lorbemex.android.AttachmentDownloader.DownloadState
import co.lorbemex.android.AudibleMessageCompletionListener
import co.lorbemex.android.AudibleMessagePlayer
import co.lorbemex.android.AudibleMessagePresenter
import co.lorbemex.android.AudioFocusManager
import co.lorbemex.android.AudioFocusReleaser
import co.lorbemex.android.AudioRecordingCallback
import co.lorbemex.android.BaseCommunicationService
import co.lorbemex.android.CachedMenuIdCallback
import co.lorbemex.android.Call
import co.lorbemex.android.CallAccessTokenProvider
import co.lorbemex.android.CallManager
import co.lorbemex.android.CallController
import co.lorbemex.android.CallNotificationHelper
import co.lorbemex.android.CallStatus
import co.lorbemex.android.CoBrowseUi
import co.lorbemex.android.CommunicationManager
import co.lorbemex.android.CobrowseStopLogger
import co.lorbemex.android.CompanyCache
import co.lorbemex.android.ConnectChatRequest
import co.lorbemex.android.ConnectingMessageAction
import co.lorbemex.android.ChatMainView
import co.lorbemex.android.EndReason
import co.lorbemex.android.EventParamsFactory
import co.lorbemex.android.HeadsetRouter
import co.lorbemex.android.InitPushEventsCoroutine
import co.lorbemex.android.LogBridge
import co.lorbemex.android.LookupHandler
import co.lorbemex.android.MenuFetcher
import co.lorbemex.android.MenuRepositoryImpl
import co.lorbemex.android.NetworkMonitor
import co.lorbemex.android.R
import co.lorbemex.android.LocalMenuStore
import co.lorbemex.android.SessionEventData
import co.lorbemex.android.GetAudibleMessages
import co.lorbemex.android.SessionMenuData
import co.lorbemex.android.SmartActionListener
import co.lorbemex.android.SmartActionManager
import co.lorbemex.android.TimeoutHandler
import co.lorbemex.android.UjetErrorCode
import co.lorbemex.android.UjetErrorHandler
import co.lorbemex.android.UjetEventType
import co.lorbemex.android.UserDataCleaner
import co.lorbemex.android.VirtualAgentSettings
import co.lorbemex.android.app.call.incall.UjetCallActivity
import co.lorbemex.android.commons.libs.graffiti.cache.BitmapMemCache
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.AppLifecycleState
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.internal.UjetInternal
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransport
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportFactory
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportListener
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportState
import co.lorbemex.android.modulemanager.entrypoints.call.FailureReason
import co.lorbemex.android.modulemanager.entrypoints.cobrowse.Cobrowse

import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch


/**
 * Acts as its own CallTransportListener and SmartActionListener. Most fields are nullable because
 * onCreate fills them and onDestroy sets them back to null.
 */
class UjetCallService : BaseCommunicationService(), CallTransportListener, SmartActionListener {

    /**
     * handleCallUpdate moves 0 or 1 to 2, moves 2 to 3 once voipConnected is set, and moves 3 to 4
     * when the transport is Disconnected. onTransportStateChanged can also set 4 directly.
     */
    var voicemailState = 0
    /**
     * Compared with each update's call id in handleCallUpdate, and reset to 0 once it matches.
     */
    var pendingTransferCallId = 0
    /**
     * Taken from the menu_id extra in onStartCommand, or 0 when absent. requestAudibleMessage
     * sends it with the audible message request and also looks the menu up when it is 0.
     */
    var menuId = 0
    /**
     * Highest voicemail call id seen. onCallUpdated only ever raises it, so a repeated update for
     * the same voicemail call does not reset voicemailState. It returns to 0 when a voicemail call
     * is torn down.
     */
    var voicemailCallId = 0
    var callView: ChatMainView? = null
    var virtualAgentSettings: VirtualAgentSettings? = null
    val mediaUploadListener = MediaUploadListener()
    val agentCache = AgentRegistry()
    val callStats = InCallState(agentCache)
    /**
     * Read from the intent only on the menu path of onStartCommand and passed to createCall.
     */
    var voicemailReason: String? = null
    /**
     * When true, onCallUpdated keeps the rating repository instead of clearing it.
     */
    var deflectedToVoicemail = false
    var isTransferred = false
    /**
     * Set when the transport connects for a voicemail call; handleCallUpdate needs it to move
     * voicemailState from 2 to 3.
     */
    var voipConnected = false
    internal var audibleMessagePlayer: AudibleMessagePlayer? = null
    internal var callController: CallController? = null
    var sessionJob: Job? = null
    /**
     * Only connectVoip assigns it, and only when it is absent or Disconnected; onDestroy
     * disconnects it and clears it.
     */
    var currentTransport: CallTransport? = null
    var audioManager: AudioManager? = null
    /**
     * Lazy so that onCreate's addOnModeChangedListener and onDestroy's removeOnModeChangedListener
     * use the very same listener instance. A mode value of 2 ends the call through
     * handleVoipInterrupted.
     */
    val audioModeListenerProvider = lazy {
        AudioManager.OnModeChangedListener { mode: Int ->
            if (mode == 2) handleVoipInterrupted(this)
        }
    }
    /**
     * The IvrCallPushEventSource is built by DefaultInstanceFactory on first access and then
     * reused for the life of this service.
     */
    internal val callRepositoryProvider = lazy(DefaultInstanceFactory)
    /**
     * Null when the system service is not a TelephonyManager, because of the safe cast; the listen
     * calls in onCreate and onDestroy are then skipped.
     */
    val telephonyManagerProvider = lazy {
        this.getApplicationContext()
            .getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
    /**
     * Created only below API 31, and only when the configuration does not ignore the phone-state
     * permission.
     */
    var phoneStateListener: PhoneCallStateListener? = null
    var audioRecordingCallback: AudioRecordingCallback? = null
    var audioFocusHelper: AudioFocusManager? = null
    var audioRouter: HeadsetRouter? = null
    internal var notificationHelper: CallNotificationHelper? = null
    var callTimer: TimeoutHandler? = null
    /**
     * Mute and speaker are reapplied only when focus comes back after a loss. A gain with no
     * earlier loss leaves routing untouched, and every gain clears the flag.
     */
    val focusListener = object : AudioFocusManager.FocusListener {
        var wasFocusLost = false
        override fun onFocusLost() {
            wasFocusLost = true
        }

        override fun onFocusGained() {
            if (wasFocusLost) {
                updateMute()
                updateSpeaker()
            }
            wasFocusLost = false
        }
    }
    /**
     * Plugging a headset in or out can change the audio route, so mute and speaker are reapplied
     * from callStats each time.
     */
    val audioRouteListener = object : HeadsetRouter.Listener {
        override fun onAudioRouteChanged(routeTarget: HeadsetRouter.AudioRoute) {
            AppLogger.logVerbose("Audio is routed to %s", routeTarget.name)
        }

        override fun onHeadsetConnected() {
            updateMute()
            updateSpeaker()
        }

        override fun onHeadsetDisconnected() {
            updateMute()
            updateSpeaker()
        }
    }
    internal var networkMonitor: NetworkMonitor? = null

    /**
     * Maps a transport failure reason to a user-facing string; any reason not listed falls back to
     * the unknown-error text.
     */
    fun getFailureMessage(reason: FailureReason): String {
        return when (reason) {
            FailureReason.GENERIC_FAILURE -> getString(R.string.ujet_error_call_twilio)
            FailureReason.CONNECTION_FAILURE -> getString(R.string.ujet_error_call_connection)
            FailureReason.TRANSPORT_FAILURE -> getString(R.string.ujet_error_insufficient_data_connectivity)
            else -> getString(R.string.ujet_error_call_unknown)
        }
    }

    /**
     * Returns null whenever no ChatMainView is attached; the toolbar and root view getters below
     * follow the same rule.
     */
    override fun getFragmentManager(): FragmentManager? {
        val view: ChatMainView? = callView
        return if (view != null) view.getFragmentManager() else null
    }

    override fun showTitle(message: String) {}
    override fun showMessage(sessionCode: String, deviceId: String) {}

    override fun isVisible(): Boolean {
        return isUiHidden
    }

    /**
     * The text is posted as notification 100011, the same id that onCreate and onDestroy cancel,
     * rather than shown in the call view.
     */
    override fun showText(message: String) {
        val safeNotificationHelper = notificationHelper
        safeNotificationHelper?.showNotification(100011, message)
    }

    override fun getToolbar(): CoBrowseUi? {
            val view: ChatMainView? = callView
            return if (view != null) view.viewModel else null
        }
    override fun getRootView(): View? {
            val view: ChatMainView? = callView
            return if (view != null) view.rootView else null
        }

    /**
     * Only hides the keyboard of an attached view; the service keeps running.
     */
    override fun close() {
        callView?.hideKeyboard()
    }

    /**
     * Does nothing, transfer handling included, when no view is attached. handleCallUpdate calls
     * it last, after isTransferred has been recomputed for this same call.
     */
    fun handleCallStatus(call: Call) {
        val safeCallView = callView ?: return
        when (call.callStatus) {
            CallStatus.Assigned -> {
                safeCallView.showItemView(call)
                AppLogger.logVerbose("Call is assigned")
            }

            CallStatus.Connecting, CallStatus.VaAssigned -> {
                safeCallView.scrollToItem(call)
                AppLogger.logVerbose("Call is connecting")
            }

            CallStatus.Connected, CallStatus.VaConnected -> {
                // The last participant is the agent currently on the call
                val participants = call.participants
                // If there are no participants, or the last one has no agent, call.agent is used.
                // If both are missing and the call is not escalating, the view is left unchanged.
                var callAgent = if (participants != null && participants.size > 0) {
                    participants[participants.size - 1].agent
                } else {
                    null
                }
                if (callAgent == null) {
                    callAgent = call.agent
                }
                // Escalation is checked first, so an escalating call is marked sent even when an
                // agent is known.
                if (call.isEscalating) {
                    safeCallView.markItemSent(call)
                    AppLogger.logVerbose("Call is connected (escalating)")
                } else if (callAgent != null) {
                    safeCallView.showChatItemWithAgent(call, callAgent)
                    AppLogger.logVerbose("Call is connected")
                }
            }

            // Escalating queued calls are marked sent, while ordinary queued calls get the error
            // item.
            CallStatus.Queued -> {
                if (call.isEscalating) {
                    safeCallView.markItemSent(call)
                    AppLogger.logVerbose("Call is queued (escalating)")
                } else {
                    safeCallView.showItemError(call)
                    AppLogger.logVerbose("Call is queued")
                }
            }

            CallStatus.Switching -> {
                safeCallView.removeChatItem(call)
                AppLogger.logVerbose("Call is switching")
            }

            // Only voicemailState 2, 3 and 4 change the view; any other value leaves it as it is.
            CallStatus.Voicemail -> when (voicemailState) {
                3 -> {
                    safeCallView.showChatItem(call)
                    AppLogger.logVerbose("Voicemail is recording")
                }

                2 -> {
                    safeCallView.showItemAttachment(call)
                    AppLogger.logVerbose("Voicemail is connecting")
                }

                4 -> {
                    safeCallView.showItemDetail(call)
                    AppLogger.logVerbose("Voicemail is recorded")
                }
            }

            // These statuses share the detail view that voicemailState 4 uses.
            CallStatus.VoicemailFailed, CallStatus.VoicemailRecorded -> {
                safeCallView.showItemDetail(call)
                AppLogger.logVerbose("Voicemail is recorded")
            }

            CallStatus.Finished -> {
                safeCallView.highlightItem(call)
                AppLogger.logVerbose("Call is finished")
            }

            CallStatus.Failed -> {
                safeCallView.markItemRead(call)
                AppLogger.logVerbose("Call failed. Reason: %s", call.failReason ?: "Unknown")
            }

            CallStatus.Recovered -> {
                safeCallView.showItemMenu(call)
                AppLogger.logVerbose("Call is recovered")
            }

            else -> AppLogger.logInfo("Call status is " + call.callStatus)
        }
        // Uses the same rule as the connected branch, the last participant's agent or else
        // call.agent, to show the agent after a transfer.
        if (isTransferred) {
            val participants = call.participants
            var callAgent = if (participants != null && participants.size > 0) {
                participants[participants.size - 1].agent
            } else {
                null
            }
            if (callAgent == null) {
                callAgent = call.agent
            }
            if (callAgent != null) {
                callView?.updateChatItemAgent(call, callAgent)
                AppLogger.logVerbose("Call is transferred")
            }
        }
    }

    /**
     * Receives CallController events. onCreate assigns it before scheduleRefresh, and onDestroy
     * detaches it before cancelling the call.
     */
    internal val callListener: CallController.CallListener = object : CallController.CallListener {
        // Reset on every onCallUpdated, so the SessionEnded duration counts from the latest
        // update, not from call creation.
        var startTime: Long = -1
        override fun onCallUpdated(call: Call) {
            startTime = System.currentTimeMillis()
            // Double-checked creation of the shared AppLifecycleState. The unlocked read avoids
            // locking once it exists, and the locked re-read stops two threads from each creating
            // one.
            val lifecycleState = AppLifecycleState.instance ?: synchronized(AppLifecycleState.Companion) {
                AppLifecycleState.instance ?: AppLifecycleState().also { AppLifecycleState.instance = it }
            }
            val eventData = buildSessionEvent(
                this@UjetCallService,
                UjetEventType.SessionCreated, call, null, null
            )
            // SessionCreated is sent only once per lifecycle state; later updates just log a
            // warning. SessionResumed follows it when sessionResumed is set, using stored event
            // data if there is any.
            if (lifecycleState.sessionStarted) {
                AppLogger.logWarningMessage("Duplicate call to communicationSessionStarted")
            } else {
                lifecycleState.sessionStarted = true
                val eventListener = UjetInternal.getUjetEventListener()
                eventListener?.onEvent(
                    UjetEventType.SessionCreated,
                    EventParamsFactory.createSessionEventParams(UjetEventType.SessionCreated, eventData)
                )
                if (lifecycleState.sessionResumed) {
                    val callEventListener = UjetInternal.getUjetEventListener()
                    callEventListener?.onEvent(
                        UjetEventType.SessionResumed,
                        EventParamsFactory.createSessionEventParams(
                            UjetEventType.SessionResumed,
                            lifecycleState.sessionEventData ?: eventData
                        )
                    )
                }
            }
            // Duration is reset on every update. If this update's status is Connected, the
            // handleCallUpdate call at the end stamps a new connected time.
            callStats.duration = 0L
            callStats.connected = false
            localRepository.setCall(call)
            // A call deflected to voicemail keeps any pending rating; otherwise ratings from an
            // earlier call are cleared.
            if (!this@UjetCallService.deflectedToVoicemail) {
                this@UjetCallService.localRepository.rateRepository.clear()
            }
            // Example: with voicemailCallId 12, an update for voicemail call 15 stores 15 and sets
            // state 1. Later updates for call 15 skip this block, so progress beyond 1 is kept.
            if (call.isVoicemail && voicemailCallId < call.id) {
                voicemailCallId = call.id
                voicemailState = 1
            }
            val notificationText =
                this@UjetCallService.getString(if (call.isVoicemail) R.string.ujet_call_notification_recording_voicemail else R.string.ujet_call_notification_ongoing_call)
            // The first update promotes the service to foreground. Later updates re-post
            // notification 100012 with the new text, the id onDestroy cancels.
            val safeNotificationHelper = notificationHelper
            if (safeNotificationHelper != null) {
                if (!safeNotificationHelper.isForeground) {
                    safeNotificationHelper.showForegroundNotification(notificationText)
                } else {
                    val notificationManager = safeNotificationHelper.context
                        .getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                    notificationManager?.notify(100012, safeNotificationHelper.buildNotification(notificationText))
                }
            }
            handleCallUpdate(call)
        }

        // Clears the chat, records SessionEnded and drops the stored call and provider. It then
        // stops the service unless the detail mentions VOICEMAIL.
        override fun onCallFinished(call: Call?, reason: EndReason?, detail: String?) {
            val safeCallView = callView
            safeCallView?.clearChat()
            if (call != null) {
                val timeDiff = System.currentTimeMillis() - startTime
                // Only the three end-user reasons count as the user ending the call; every other
                // reason, null included, is attributed to the agent.
                val endedBy =
                    if (reason == EndReason.EndUserAbandoned || reason == EndReason.EndUserCanceled || reason == EndReason.EndUserRejected)
                        "end_user"
                    else
                        "agent"
                val lifecycleState = AppLifecycleState.instance ?: synchronized(AppLifecycleState.Companion) {
                    AppLifecycleState.instance ?: AppLifecycleState().also { AppLifecycleState.instance = it }
                }
                // Example: an update at 10,000 ms and a finish at 75,500 ms give 65,500 ms, which
                // truncates to 65 and prints as "65 seconds"; 5 s prints as "05 seconds".
                val formattedTime = String.format(
                    Locale.US,
                    "%02d seconds",
                    TimeUnit.MILLISECONDS.toSeconds(timeDiff)
                )
                // The ended event is handed to lifecycleState.recordSessionEvent; no event
                // listener is called directly from here.
                lifecycleState.recordSessionEvent(
                    buildSessionEvent(
                        this@UjetCallService,
                        UjetEventType.SessionEnded, call, formattedTime, endedBy
                    )
                )
                AccessibilityUtil.invokeTalkbackAnnouncementEvent(
                    getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager,
                    getString(R.string.ujet_call_notification_ended)
                )
            }
            localRepository.setCall(null)
            localRepository.setPreferredVoipProvider(null)
            AppLogger.logInfo("Next call doesn't exist and stop the call service")
            // Voicemail endings return here, so co-browse is not stopped and stopSelf is not
            // called.
            if (!detail.isNullOrEmpty() && detail.contains("VOICEMAIL")) return
            // If a co-browse UI is active, the session is stopped and its status bar colouring is
            // reverted before the service stops.
            val coBrowseUi = SmartActionManager.getCoBrowseUI()
            if (coBrowseUi != null) {
                val safeCoBrowseController = coBrowseUi.viewModel
                Cobrowse.stopSession(CobrowseStopLogger)
                safeCoBrowseController.view.updateStatusBarColor(false)
            }
            stopSelf()
        }

        // Stores the latest virtual agent settings, which may be null, and passes them to the view
        // along with the call.
        override fun onCallEvent(event: VirtualAgentSettings?, call: Call) {
            virtualAgentSettings = event
            callView?.showChatItemAt(event, call)
        }

        override fun onStatusChanged() {
            // Reports VOIP_LIBRARY_NOT_FOUND through the error handler, then stops the service and
            // notifies UserDataCleaner.
            UjetErrorHandler(
                UjetInternal.getUjetErrorCallback(), UjetInternal.getUjetErrorListener(),
                this@UjetCallService,
                CompanyCache.getInstance(
                    this@UjetCallService,
                    DependencyProvider.provideSerializer()
                )
            )
                .handleError(UjetErrorCode.VOIP_LIBRARY_NOT_FOUND.getErrorCode())
            stopSelf()
            UserDataCleaner.notifyFinished()
        }

        override fun onNoCall() {
            val errorMessage: String = this@UjetCallService.getString(R.string.ujet_not_supported_error_message)
            // With no view, the message is shown as a toast and a local broadcast asks the SDK to
            // close.
            if (callView != null) {
                callView!!.showText(errorMessage)
            } else {
                // A null application context returns here, before the player reset and stopSelf
                // below.
                val applicationContext = this@UjetCallService.getApplicationContext() ?: return
                Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_LONG).show()
                LocalBroadcastManager.getInstance(applicationContext)
                    .sendBroadcast(Intent("co.lorbemex.broadcast.close_sdk"))
            }
            audibleMessagePlayer?.reset()
            stopSelf()
            UserDataCleaner.notifyFinished()
        }

        // Refreshes skip onCallUpdated's event, notification and reset work and go straight to
        // handleCallUpdate.
        override fun onCallRefreshed(call: Call) {
            handleCallUpdate(call)
        }

        override fun onError(reason: String, code: Int, message: String?) {
            var errorHandled = false
            // With a view attached, the error is shown there, but only while the network is up.
            // Without a view, UjetCallActivity is launched with the error extras.
            if (callView != null) {
                if (!isNetworkDisconnected) {
                    callView?.showTextWithStyle(reason, code, message)
                }
                errorHandled = true
            }
            if (!errorHandled) {
                val context: Context = this@UjetCallService
                val errorIntent = Intent(context, UjetCallActivity::class.java)
                errorIntent.putExtra("error_reason", reason)
                errorIntent.putExtra("error_code", code)
                errorIntent.putExtra("error_message", message)
                // NEW_TASK is required to start an activity from a service context.
                errorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                errorIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                context.startActivity(errorIntent)
            }
            // While the network is disconnected the service is neither stopped nor cleaned up, so
            // it keeps running through the outage.
            if (isNetworkDisconnected) return
            AppLogger.logWarningMessage("Call failed with reason: [%s]", reason)
            stopSelf()
            UserDataCleaner.notifyFinished()
        }
    }

    /**
     * Returns false without any request when a player exists and the call is not pending, was
     * already played, or equals the player's position. Otherwise it starts the lookups and returns
     * true, which also happens when there is no player. connectVoip returns early on true.
     */
    fun requestAudibleMessage(call: Call): Boolean {
        val audibleMessagePlayer = this.audibleMessagePlayer
        if (audibleMessagePlayer != null && !AudibleMessagePlayer.isCallPending(call)
            || audibleMessagePlayer != null && audibleMessagePlayer.playedMessageIds.get(
                call.id,
                false
            )
            || audibleMessagePlayer != null && call.id == audibleMessagePlayer.position
        ) {
            return false
        }
        // With menuId 0 (a start by call_id) the menu is looked up through CachedMenuIdCallback.
        // The audible message request below is sent at the same time, still with menuId 0.
        if (menuId == 0) {
            val menuUseCaseHandler = DependencyProvider.provideUseCaseHandler()
            val applicationContext = applicationContext
            val uson = DependencyProvider.provideSerializer()
            // Data sources and repository are shared through weakly held instances
            var localDataSource = LocalMenuStore.instanceRef?.get()
            if (localDataSource == null) {
                localDataSource = LocalMenuStore(applicationContext, uson)
                LocalMenuStore.instanceRef = WeakReference(localDataSource)
            }
            val apiManager = DependencyProvider.provideApiManager(applicationContext)
            var remoteDataSource = MenuFetcher.instance?.get()
            if (remoteDataSource == null) {
                remoteDataSource = MenuFetcher(apiManager)
                MenuFetcher.instance = WeakReference(remoteDataSource)
            }
            var menuRepository = MenuRepositoryImpl.instanceRef?.get()
            if (menuRepository == null) {
                menuRepository = MenuRepositoryImpl(remoteDataSource, localDataSource)
                MenuRepositoryImpl.instanceRef = WeakReference(menuRepository)
            }
            // Runs the menu lookup on the IO handler, using the preferred language;
            // CachedMenuIdCallback receives the result.
            val queryHandler = LookupHandler(menuRepository)
            menuUseCaseHandler.executeOnIo(
                queryHandler,
                LookupHandler.QueryRequest(localRepository.userPreferredLanguage),
                CachedMenuIdCallback(this)
            )
        }
        // The callback starts with a null URL. A failed request therefore plays with null, while a
        // success replaces it with the waiting message URL.
        val audioUrl: String? = null
        val useCaseHandler = DependencyProvider.provideUseCaseHandler()
        useCaseHandler.executeOnIo(
            AudibleMessagePresenter(
                DependencyProvider.provideAudibleMessageService(this),
                DependencyProvider.provideUserRepository(this)
            ), AudibleMessagePresenter.AudibleMessageRequest(menuId),
            AudibleMessageCallback(audioUrl, this, call)
        )
        return true
    }

    /**
     * Connected, Disconnected and Connecting are handled directly. Error and Failed fall through
     * and end the call, and any other state returns without action.
     */
    override fun onTransportStateChanged(state: CallTransportState) {
        if (state == CallTransportState.Connected) {
            val currentCall = callController?.currentCall
            if (currentCall == null) {
                AppLogger.logWarningMessage("Call connected but current call is null")
                return
            }
            // A connected transport stops any waiting message.
            audibleMessagePlayer?.reset()
            // For voicemail, voipConnected lets handleCallUpdate move voicemailState from 2 to 3
            // and stamp the connected time. Other calls ask the controller for fresh status
            // instead.
            if (currentCall.isVoicemail) {
                AppLogger.logInfo("Connected voip for voicemail %d", currentCall.id)
                voipConnected = true
                handleCallUpdate(currentCall)
                return
            }
            callController?.refreshCall()
            AppLogger.logInfo("Connected voip")
            return
        }
        if (state == CallTransportState.Disconnected) {
            val currentCall = callController?.currentCall
            if (currentCall == null) {
                AppLogger.logInfo("Call disconnected but current call is null")
                return
            }
            // A match means the voicemail recording ended; state 4 makes handleCallUpdate
            // disconnect and notify the controller.
            if (voicemailCallId == currentCall.id) {
                AppLogger.logInfo("Disconnected voip for voicemail %d", voicemailCallId)
                voicemailState = 4
                handleCallUpdate(currentCall)
                return
            }
            callController?.refreshCall()
            AppLogger.logInfo("Disconnected voip")
            return
        }
        if (state == CallTransportState.Connecting) {
            if (callController?.currentCall == null) {
                AppLogger.logWarningMessage("Call connecting but current call is null")
            }
            return
        }
        val errorMessage: String
        val defaultEndReason: EndReason
        // An Error that is not Failed ends with EndUserPhoneDenied, while Failed ends with a
        // provider-based reason. Both show the failure text, and both skip ending when there is no
        // current call.
        if (state is CallTransportState.Error && state !is CallTransportState.Failed) {
            errorMessage = getFailureMessage(state.failureReason)
            defaultEndReason = EndReason.EndUserPhoneDenied
            if (callController?.currentCall == null) {
                AppLogger.logInfo("Call failed but current call is null")
                return
            }
            AppLogger.logWarningMessage("Call error: %s", errorMessage)
            callView?.showText(errorMessage)
        } else {
            if (state !is CallTransportState.Failed) {
                return
            }
            errorMessage = getFailureMessage(state.failureReason)
            // Any preferred provider other than the one string compared here, null included,
            // selects the other VoIP end reason.
            defaultEndReason = if (localRepository.preferredVoipProvider == "voip_provider_nexmo") {
                EndReason.VoipNexmoError
            } else {
                EndReason.VoipTwilioError
            }
            if (callController?.currentCall == null) {
                AppLogger.logInfo("Call failed but current call is null")
                return
            }
            AppLogger.logWarningMessage("Call error: %s", errorMessage)
            callView?.showText(errorMessage)
        }
        // Reached only from the two error branches; endCall then cancels the call or drops the
        // voicemail transport.
        endCall(defaultEndReason, "Call connection error")
        return
    }

    /**
     * Every update and refresh passes through here. It caches participants and saves the rating,
     * derives four flags from the status, acts on them in order (message, connect, connected time,
     * disconnect), then updates transfer state and the view.
     */
    fun handleCallUpdate(call: Call) {
        val participants = call.participants
        // A null participant list keeps the previous cache, while a non-null list, even an empty
        // one, replaces it.
        if (participants != null) {
            agentCache.participantEvents.clear()
            agentCache.participantEvents.addAll(participants)
        }
        localRepository.rateRepository.saveCallRating(call)
        // needAudibleMessage plays the waiting message, needConnect starts a transport,
        // needConnectedTime stamps the connected time, needDisconnect tears down. Every branch must
        // assign all four; Kotlin's definite-assignment check enforces this.
        val needAudibleMessage: Boolean
        val needConnect: Boolean
        val needConnectedTime: Boolean
        val needDisconnect: Boolean
        when (call.callStatus) {
            CallStatus.Assigned -> {
                needAudibleMessage = true
                needConnect = false
                needConnectedTime = false
                needDisconnect = false
            }

            // Switching is treated like Connecting, so a new transport is requested for it.
            CallStatus.Connecting, CallStatus.Switching, CallStatus.VaAssigned -> {
                needAudibleMessage = false
                needConnect = true
                needConnectedTime = false
                needDisconnect = false
            }

            CallStatus.Connected, CallStatus.VaConnected -> {
                // On connection, the waiting message stops, the stored wait time and expected
                // connect time go to 0, and pending smart action results are sent for this call.
                audibleMessagePlayer?.reset()
                localRepository.callRepository.putInt(0, "call_wait_time")
                localRepository.callRepository.setExpectedConnectTime(0L)
                localRepository.rateRepository.savePossibleCallRating(call)
                SmartActionManager.sendPendingResults(call)
                needAudibleMessage = false
                needConnect = false
                needConnectedTime = true
                needDisconnect = false
            }

            CallStatus.Queued -> {
                // Escalating queued calls get no waiting message.
                needAudibleMessage = !call.isEscalating
                needConnect = false
                needConnectedTime = false
                needDisconnect = false
            }

            // Terminal statuses only disconnect; they never connect or play a message.
            CallStatus.Finished, CallStatus.Recovered, CallStatus.VoicemailRecorded, CallStatus.VoicemailFailed -> {
                needConnect = false
                needAudibleMessage = false
                needConnectedTime = false
                needDisconnect = true
            }

            CallStatus.Failed -> {
                AppLogger.logWarningMessage(
                    "Call status. Call failed with reason: %s", call.failReason ?: "Unknown"
                )
                // Example: a reason code of 42000 lies within 41001..44003 and is reported as
                // VOIP_CONNECTION_ERROR. 40999, or a failReason with no EndReason match, is only
                // logged.
                val reason: EndReason? = EndReason.fromValue(call.failReason)
                if (reason != null) {
                    val reasonCode = reason.code
                    if (reasonCode >= 41001 && reasonCode <= 44003) {
                        UjetErrorHandler(
                            UjetInternal.getUjetErrorCallback(),
                            UjetInternal.getUjetErrorListener(), this,
                            CompanyCache.getInstance(
                                this, DependencyProvider.provideSerializer()
                            )
                        )
                            .handleError(UjetErrorCode.VOIP_CONNECTION_ERROR.getErrorCode())
                    }
                }
                needConnect = false
                needAudibleMessage = false
                needConnectedTime = false
                needDisconnect = true
            }

            // 0 or 1 moves to 2 and connects. At 2 the connect is retried until voipConnected,
            // then the state becomes 3 with the connected time. At 3 the state becomes 4 and
            // disconnects once the transport is Disconnected. At 4 it keeps disconnecting, and any
            // other value does nothing.
            CallStatus.Voicemail -> if (voicemailState == 0 || voicemailState == 1) {
                voicemailState = 2
                needAudibleMessage = false
                needConnect = true
                needConnectedTime = false
                needDisconnect = false
            } else if (voicemailState == 2) {
                if (voipConnected) {
                    voicemailState = 3
                    needAudibleMessage = false
                    needConnect = false
                    needConnectedTime = true
                    needDisconnect = false
                } else {
                    needAudibleMessage = false
                    needConnect = true
                    needConnectedTime = false
                    needDisconnect = false
                }
            } else if (voicemailState == 3) {
                if (currentTransport?.state == CallTransportState.Disconnected) {
                    voicemailState = 4
                    needAudibleMessage = false
                    needConnect = false
                    needConnectedTime = false
                    needDisconnect = true
                } else {
                    needAudibleMessage = false
                    needConnect = false
                    needConnectedTime = false
                    needDisconnect = false
                }
            } else if (voicemailState == 4) {
                needAudibleMessage = false
                needConnect = false
                needConnectedTime = false
                needDisconnect = true
            } else {
                needAudibleMessage = false
                needConnect = false
                needConnectedTime = false
                needDisconnect = false
            }

            else -> {
                AppLogger.logInfo("Call status is " + call.callStatus)
                needAudibleMessage = false
                needConnect = false
                needConnectedTime = false
                needDisconnect = false
            }
        }
        // requestAudibleMessage runs before connectVoip, and connectVoip calls it again and
        // returns early whenever it reports true.
        if (needAudibleMessage) requestAudibleMessage(call)
        if (needConnect) connectVoip(call)
        // Remember when the call was first connected
        if (needConnectedTime && callStats.duration == 0L) {
            val time = SystemClock.elapsedRealtime()
            if (callStats.duration == 0L) {
                callStats.duration = time
            }
        }
        if (needDisconnect) {
            audibleMessagePlayer?.reset()
            currentTransport?.disconnect()
            // For voicemail, the controller is told the call finished only if it is still the
            // controller's current call, with the end reason taken from its failReason.
            // voicemailCallId then resets to 0.
            if (call.isVoicemail) {
                val safeCallController = callController
                if (safeCallController != null) {
                    val safeCurrentCall = safeCallController.currentCall
                    if (safeCurrentCall != null && safeCurrentCall.id == call.id) {
                        safeCallController.notifyCallFinished(
                            call,
                            EndReason.fromValue(safeCallController.currentCall?.failReason),
                            null
                        )
                    }
                }
                voicemailCallId = 0
            }
        }
        // Example: with pendingTransferCallId 57, an update for call 57 sets isTransferred, resets
        // the pending id to 0 and stores 1 under "user-<agent id>". The next update for 57 sets
        // isTransferred back to false.
        isTransferred = pendingTransferCallId == call.id
        if (isTransferred) {
            pendingTransferCallId = 0
            val transferredAgent = call.agent
            if (transferredAgent != null) {
                agentCache.userStatuses.put("user-" + transferredAgent.id, 1)
            }
        }
        // The call stats enabled flag follows escalation on every update.
        callStats.enabled = call.isEscalating
        handleCallStatus(call)
    }

    /**
     * Mute is applied in three places: the system microphone, the transport and the mute button.
     * Focus regain and headset changes call it again so all three match callStats.muted.
     */
    fun updateMute() {
        val muted = callStats.muted
        AppLogger.logDebug("Mute: %s", muted)
        audioManager?.isMicrophoneMute = muted
        if (muted) {
            currentTransport?.mute()
        } else {
            currentTransport?.unMute()
        }
        callView?.setMuteSelected(muted)
    }

    /**
     * Speaker on routes to the speakerphone. Speaker off with a headset connected routes to the
     * phone only when Bluetooth is not connected. Speaker off with no headset routes to the phone.
     */
    fun updateSpeaker() {
        val speakerEnabled = callStats.speakerOn
        AppLogger.logDebug("Speaker: %s", speakerEnabled)
        val safeAudioRouter = audioRouter
        if (speakerEnabled) {
            safeAudioRouter?.routeToSpeakerphone()
        } else if (safeAudioRouter != null && safeAudioRouter.isHeadsetConnected) {
            val headsetRouter = audioRouter
            if (headsetRouter != null && !headsetRouter.isBluetoothConnected) {
                audioRouter?.routeToPhone()
            }
        } else {
            audioRouter?.routeToPhone()
        }
        if (callView != null) {
            callView!!.setSpeakerSelected(speakerEnabled)
        }
    }

    /**
     * Guards run in this order: an existing transport that is not Disconnected, a true result from
     * requestAudibleMessage, then no factory whose transportType matches the preferred provider. A
     * transport is created only for Connecting, VaAssigned, Switching, or Voicemail with
     * voicemailState 2.
     */
    fun connectVoip(call: Call) {
        if (currentTransport != null && currentTransport!!.state != CallTransportState.Disconnected) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("Can't connect call ")
            stringBuilder.append(call.id)
            stringBuilder.append(" because existing transport state is ")
            stringBuilder.append(currentTransport?.state)
            AppLogger.logInfo(stringBuilder.toString())
            return
        }
        if (requestAudibleMessage(call)) return
        val preferredVoipProvider = localRepository.preferredVoipProvider
        val callTransportFactory = EntryPointFactory
            .provideEntryPoints(CallTransportFactory::class.java)
            .firstOrNull { (it as CallTransportFactory).transportType == preferredVoipProvider } as CallTransportFactory?
            ?: run {
                AppLogger.logErrorMessage(
                    "No call transport factory found for provider type: " +
                            localRepository.preferredVoipProvider + ", call id: " + call.id
                )
                return
            }
        if (call.callStatus.let {
                it == CallStatus.Connecting ||
                        it == CallStatus.VaAssigned ||
                        it == CallStatus.Switching
            } ||
            call.callStatus == CallStatus.Voicemail &&
            voicemailState == 2
        ) {
            val callTransport: CallTransport = callTransportFactory.createCallTransport(
                this, call.region, call.id, call.endUserId, this,
                CallAccessTokenProvider(apiManager, call.id), LogBridge
            )
            // The new transport takes the current mute state before connecting, so a call muted
            // earlier starts muted.
            if (callStats.muted) {
                callTransport.mute()
            } else {
                callTransport.unMute()
            }
            callTransport.connect()
            currentTransport = callTransport
        }
    }

    /**
     * Voicemail calls are ended by dropping the transport and leaving the controller alone. Other
     * calls are cancelled through the controller, and only if one is current. Uploads and smart
     * actions are reset in both cases.
     */
    fun endCall(reason: EndReason, detail: String?) {
        AppLogger.logWarningMessage(
            "Call ended. Reason: %s Detail: %s",
            reason.name, detail ?: "Unknown"
        )
        val safeCallController = callController
        val currentCall = safeCallController?.currentCall
        if (currentCall != null && currentCall.isVoicemail) {
            // Raising voicemailCallId to this call's id lets the later Disconnected event match it
            // and set voicemailState to 4.
            if (voicemailCallId < currentCall.id) {
                voicemailCallId = currentCall.id
            }
            currentTransport?.disconnect()
            // Only the detail string sent by endCommunication notifies UserDataCleaner here.
            if (!detail.isNullOrEmpty() && detail == "SDK receives disconnect request") {
                UserDataCleaner.notifyFinished()
            }
        } else {
            callController?.takeIf { it.currentCall != null }
                ?.cancelCall(reason, detail, null)
        }
        uploadRepository.clearAll()
        SmartActionManager.resetSmartActions()
    }

    override fun endCommunication() {
        // Turns off the rating prompt before ending; the detail string passed here is the one
        // endCall checks for voicemail.
        localRepository.rateRepository.setRatePossible(false)
        endCall(EndReason.EndUserCanceled, "SDK receives disconnect request")
    }

    override fun closeSdk() {
        // Ends with the same reason as endCommunication but leaves the rating setting as it is.
        endCall(EndReason.EndUserCanceled, "SDK interrupted")
    }

    private var networkLost = false

    /**
     * False while there is no NetworkMonitor; otherwise it follows networkLost, which the monitor
     * callbacks in onCreate set and clear.
     */
    val isNetworkDisconnected: Boolean
        get() {
            val safeNetworkMonitor = networkMonitor
            return if (safeNetworkMonitor != null) networkLost else false
        }

    /**
     * True while the device audio is in a telephony call, which interrupts a VoIP call.
     */
    fun isInCallMode(): Boolean = audioManager?.mode == AudioManager.MODE_IN_CALL

    /**
     * True when the app is in the background or no UjetCallActivity is running.
     */
    val isUiHidden: Boolean
        get() {
            return !AppUtils.isAppInForeground(this) ||
                    !UjetInternal.isAnyActivityRunning(UjetCallActivity::class.java)
        }

    override fun onCreate() {
        super.onCreate()
        AppLogger.logVerbose("UjetCallService created")
        // A missing audio manager is only logged. Every later use goes through a safe call, so
        // mute, mode and recording-callback steps are then skipped.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (audioManager == null) {
            AppLogger.logWarningMessage("Audio is not available on this device")
        }
        val sdkVersion = Build.VERSION.SDK_INT
        val recordingCallback = AudioRecordingCallback(this)
        audioRecordingCallback = recordingCallback
        audioManager?.registerAudioRecordingCallback(recordingCallback, null)
        // Interruption detection is skipped when the configuration ignores the phone-state
        // permission. API 31 and above use the audio mode listener, and older levels use the
        // PhoneStateListener.
        if (!DependencyProvider.getConfiguration().ignoreReadPhoneStatePermission) {
            if (sdkVersion >= 31) {
                audioManager?.addOnModeChangedListener(mainExecutor, audioModeListenerProvider.value)
            } else {
                phoneStateListener = PhoneCallStateListener()
                telephonyManagerProvider.value?.listen(phoneStateListener, 32)
            }
        }
        val focusHelper = AudioFocusManager(this, focusListener)
        audioFocusHelper = focusHelper
        val focusAudioManager = focusHelper.audioManager
        // focusRequested prevents requesting focus twice. The request is stored on the helper,
        // which onDestroy hands to AudioFocusReleaser, and the audio mode is switched to
        // in-communication.
        if (focusAudioManager != null && !focusHelper.focusRequested) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(2).setContentType(1)
                .build()
            // The focus gain is transient and delayed gain is accepted; the helper itself is
            // registered as the focus change listener.
            val audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(focusHelper)
                .build()
            focusHelper.focusRequest = audioFocusRequest
            focusAudioManager.requestAudioFocus(audioFocusRequest)
            focusAudioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            focusHelper.focusRequested = true
        }
        audioRouter = HeadsetRouter(this, audioRouteListener)
        audibleMessagePlayer = AudibleMessagePlayer(
            this,
            DependencyProvider.provideUseCaseHandler(), GetAudibleMessages(
                DependencyProvider.provideAudibleMessageService(this),
                DependencyProvider.provideUserRepository(this)
            )
        )
        notificationHelper = CallNotificationHelper(this)
        // Cancels notification 100011, the id showText uses, before going foreground with the
        // connecting text.
        notificationHelper!!.cancelNotification(100011)
        notificationHelper?.showForegroundNotification(getString(R.string.ujet_incall_connecting))
        callTimer = TimeoutHandler()
        callController = CallController(
            DependencyProvider.provideApiManager(this),
            CallManager(
                applicationContext,
                DependencyProvider.provideSessionPreferences(this),
                DependencyProvider.provideApiManager(this),
                ConnectChatRequest(
                    DependencyProvider.provideUserRepository(
                        this
                    )
                ),
                DependencyProvider.provideUseCaseHandler(), LocalRepository.getInstance(
                    this,
                    DependencyProvider.getConfiguration()
                ),
                callTimer
            )
        )
        // The listener is set before scheduleRefresh so that the first refresh result reaches
        // callListener.
        callController!!.listener = callListener
        callController!!.refreshEnabled = true
        callController!!.scheduleRefresh()
        // Push events start on lifecycleScope, which is cancelled when the service's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            InitPushEventsCoroutine(this@UjetCallService).step()
        }
        SmartActionManager.initializePushEvents(
            this, lifecycleScope, this,
            mediaUploadListener
        )
        // Applies the initial callStats mute and speaker values to the new router and transport
        // state.
        updateMute()
        updateSpeaker()
        // The call screen opens right away unless the configuration keeps the call view minimized.
        if (!DependencyProvider.getConfiguration().autoMinimizeCallView) {
            val startIntent = Intent(
                this,
                UjetCallActivity::class.java
            )
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(startIntent)
        }
        // The first callback runs on loss and sets networkLost, which onError reads; the second
        // runs on reconnect and clears it. Each also toggles the view's progress indicator.
        networkMonitor = NetworkMonitor(
            {
                networkLost = true
                AppLogger.logWarningMessage("Network disconnected")
                callView?.hideProgress()
            },
            {
                networkLost = false
                AppLogger.logDebug("Network reconnected")
                callView?.showProgress()
            }
        )
        networkMonitor!!.register(this)
    }

    /**
     * A positive call_id takes precedence and validates an existing call. Otherwise a positive
     * menu_id creates a new call with the voicemail reason and recording-permission status. menuId
     * is stored in either case for requestAudibleMessage.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val preferences = getApplicationContext()
            .getSharedPreferences("co.lorbemex.android.preferences.app.internal_data", Context.MODE_PRIVATE)
        val permissionStatus = preferences
            .getString("recording_permission_status", "recording_permission_not_asked")
        // A stored empty status counts as not asked, the same as a missing one.
        val sessionStatus: String =
            if (!permissionStatus.isNullOrEmpty()) permissionStatus else "recording_permission_not_asked"
        val callId = intent?.getIntExtra("call_id", 0) ?: 0
        menuId = intent?.getIntExtra("menu_id", 0) ?: 0
        if (callId > 0) {
            callController?.validateCall(callId)
        } else if (menuId > 0) {
            voicemailReason = intent?.getStringExtra("voicemail_reason")
            deflectedToVoicemail = intent?.getBooleanExtra("deflected_to_voicemail", false) ?: false
            callController?.createCall(
                voicemailReason,
                menuId, sessionStatus
            )
        } else {
            AppLogger.logWarningMessage("Invalid arguments: call id and menu id don't exists")
        }
        super.onStartCommand(intent, flags, startId)
        return 2
    }

    override fun onDestroy() {
        AppLogger.logDebug("Call service destroy")
        stopForeground(true)
        networkMonitor?.unregister(this)
        networkMonitor = null
        callTimer = null
        currentTransport?.disconnect()
        currentTransport = null
        if (callController != null) {
            // The listener is cleared before cancelCall, so callbacks raised afterward through
            // this controller do not reach callListener on a service being torn down.
            callController!!.listener = null
            with(callController!!) {
                refreshEnabled = false
                isWaitingForCall = true
                refreshEnabled = false
            }
            with(callController!!) {
                if (currentCall != null) {
                    cancelCall(null, null, null)
                }
            }
        }
        callController = null
        val safeNotificationHelper = notificationHelper
        if (safeNotificationHelper != null) {
            safeNotificationHelper.cancelNotification(100011)
            if (safeNotificationHelper.isForeground) {
                AppLogger.logDebug("Hide sticky call notification")
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; ignoring it lets the rest of the teardown run.
                try {
                    safeNotificationHelper.context.unregisterReceiver(
                        safeNotificationHelper.callReceiver
                    )
                } catch (ignore: IllegalArgumentException) {
                }
                val notificationManager = safeNotificationHelper.context
                    .getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
                notificationManager?.cancel(100012)
                safeNotificationHelper.service.stopForeground(true)
                safeNotificationHelper.isForeground = false
            }
        }
        notificationHelper = null
        audibleMessagePlayer?.reset()
        audibleMessagePlayer = null
        audioRouter?.release()
        audioRouter = null
        val focusHelper = audioFocusHelper
        if (focusHelper != null && focusHelper.audioManager != null && focusHelper.focusRequested) {
            // Focus is released on a separate one-thread executor. shutdown lets the queued
            // release finish and then ends the thread.
            val executor = Executors.newSingleThreadExecutor()
            executor.execute(
                AudioFocusReleaser(focusHelper)
            )
            executor.shutdown()
        }
        audioFocusHelper = null
        val sdkVersion = Build.VERSION.SDK_INT
        val safeAudioManager = audioManager
        if (safeAudioManager != null) {
            val recordingCallback = audioRecordingCallback
            if (recordingCallback != null) {
                safeAudioManager.unregisterAudioRecordingCallback(recordingCallback)
            }
        }
        // Mirrors the branch taken in onCreate, so the listener type that was added is the one
        // removed; below API 31 the session job is cancelled as well.
        if (!DependencyProvider.getConfiguration().ignoreReadPhoneStatePermission) {
            if (sdkVersion >= 31) {
                audioManager?.removeOnModeChangedListener(audioModeListenerProvider.value)
            } else {
                telephonyManagerProvider.value?.listen(phoneStateListener, 0)
                phoneStateListener = null
                sessionJob?.cancel()
                sessionJob = null
            }
        }
        audioManager = null
        callView = null
        // Clears the stored call and the saved menu and recording keys, so the next call session
        // does not pick up values from this one.
        localRepository.setCall(null)
        localRepository.setPreferredVoipProvider(null)
        val applicationContext = applicationContext
        if (applicationContext != null) {
            applicationContext.getSharedPreferences(
                "co.lorbemex.android.preferences.app.internal_data", 0
            )
                .edit()
                .remove("menu_id")
                .remove("voice_mail_reason")
                .remove("recording_permission_status")
                .remove("recording_message_status")
                .apply()
        }
        // SmartActionManager and the uploader are process-wide, so their listeners, callback and
        // flags are cleared here to keep them from pointing at this destroyed service.
        BitmapMemCache.Companion.clear()
        SmartActionManager.resetSmartActions()
        SmartActionManager.sendPendingResults(null)
        SmartActionManager.resetSmartActions()
        CommunicationManager.mediaUploader.listener = null
        SmartActionManager.smartActionListener = null
        SmartActionManager.uiCallback = null
        SmartActionManager.uploadInProgress = false
        SmartActionManager.communicationType = null
        super.onDestroy()
    }

    /**
     * Registered only below API 31; an off-hook phone state ends the VoIP call through
     * handleVoipInterrupted.
     */
    inner class PhoneCallStateListener : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                handleVoipInterrupted(this@UjetCallService)
            }
        }
    }

    /**
     * Starts the service for a new call from a menu. No call_id extra is set, so onStartCommand
     * takes the menu path. startForegroundService requires the service to go foreground, which
     * onCreate does.
     */
    class Launcher {
        companion object {
            @JvmStatic
            fun start(
                context: Activity, @IntRange(from = 1) menuId: Int,
                reason: String?, deflected: Boolean
            ) {
                val intent = Intent(context, UjetCallService::class.java)
                intent.putExtra("menu_id", menuId)
                intent.putExtra("voicemail_reason", reason)
                intent.putExtra("deflected_to_voicemail", deflected)
                ContextCompat.startForegroundService(context, intent)
            }
        }
    }

    companion object {
        const val DEFAULT_OPTION = 0

        /**
         * Returns false when the service has no audio manager.
         */
        @JvmStatic
        fun isInCallMode(input: UjetCallService): Boolean {
            return input.audioManager != null &&
                    input.audioManager!!.mode == AudioManager.MODE_IN_CALL
        }

        /**
         * Only SessionEnded carries the agent's display name and endedBy; other types send null
         * for both. duration is passed through unchanged and is null for SessionCreated.
         */
        @JvmStatic
        fun buildSessionEvent(
            service: UjetCallService,
            type: UjetEventType,
            call: Call,
            duration: String?,
            endedBy: String?
        ): SessionEventData {
            return if (type == UjetEventType.SessionEnded) {
                SessionEventData(
                    SessionMenuData(call.menuId.toString(), call.menuName, call.menuNames, service.localRepository.userPreferredLanguage),
                    "call", call.id.toString(), call.endUser?.identifier, 0, 0,
                    call.agent?.displayName, endedBy, duration, service.ujetContext.customData
                )
            } else {
                SessionEventData(
                    SessionMenuData(call.menuId.toString(), call.menuName, call.menuNames, service.localRepository.userPreferredLanguage),
                    "call", call.id.toString(), call.endUser?.identifier, 0, 0,
                    null, null, duration, service.ujetContext.customData
                )
            }
        }

        @JvmStatic
        fun handleVoipInterrupted(service: UjetCallService) {
            AppLogger.logDebug("Call ended: VoiP call is interrupted")
            val path = service.callController?.currentCall?.menuNames ?: ""
            val menuId = service.callController?.currentCall?.menuId ?: 0
            if (path.length > 0 && menuId > 0) {
                service.callController?.refreshEnabled = false
                service.localRepository.rateRepository.clear()
                val intent = Intent(service, UjetCallActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intent.putExtra("ujet_message_extra", path)
                intent.putExtra("ujet_menu_id", menuId)
                service.startActivity(intent)
            }
            service.endCall(EndReason.EndUserCanceled, "Call interrupted")
        }

        @JvmStatic
        fun playAudibleMessage(service: UjetCallService, call: Call, audioUrl: String?) {
            val audibleMessagePlayer = service.audibleMessagePlayer ?: return
            val playbackCallback = ConnectingMessageAction(service)
            if (!AudibleMessagePlayer.isCallPending(call)) return
            if (call.id == audibleMessagePlayer.position) return
            if (audibleMessagePlayer.playedMessageIds.get(call.id, false)) return
            val callId = call.id
            val currentCallId = audibleMessagePlayer.position
            // Example: with position 42, call 40 is skipped; position 0, before anything has
            // played, lets any call through.
            if (currentCallId != 0 && callId < currentCallId) {
                AppLogger.logVerbose("Skipped playing audible messages for call %d", callId)
                return
            }
            // Position and callback are set before playback, so a second request for the same call
            // returns at the position check.
            audibleMessagePlayer.position = callId
            audibleMessagePlayer.callback = playbackCallback
            // Stop a message that is still playing before queueing the next one
            val audioPlayer = audibleMessagePlayer.state
            val holder = audioPlayer.taskExecutor
            if (holder != null) {
                val mediaPlayer = holder.player
                // Releasing the player and clearing completionCallback means the stopped message
                // reports no completion for the call that replaces it.
                if (mediaPlayer != null && mediaPlayer.isPlaying) {
                    val playing = holder.player
                    if (playing != null) {
                        playing.stop()
                        playing.release()
                        holder.player = null
                    }
                    holder.completionCallback = null
                }
            }
            audioPlayer.state = DownloadState.IDLE
            val nextPlayer = audibleMessagePlayer.state
            val repeat = call.isRecordingPermitted
            val completionListener = AudibleMessageCompletionListener(audibleMessagePlayer, callId)
            // The state was just set to IDLE, so the player gets the URL (possibly null), the
            // completion listener and continueOnError, then moves to OPTIONAL_AUDIO and starts
            // downloading.
            if (nextPlayer.state == DownloadState.IDLE) {
                nextPlayer.continueOnError = repeat
                nextPlayer.streamUrl = audioUrl
                nextPlayer.listener = completionListener
                nextPlayer.state = DownloadState.OPTIONAL_AUDIO
                nextPlayer.startDownloads()
            }
        }
    }
}
