/*
 * Runs an in-app IVR call as a foreground service. onCreate starts push-event collection and smart
 * actions, registers for phone call state, posts the ongoing notification and asks the IVR call
 * handler for the current call; when that call has a non-zero id, the call is fetched once and
 * then polled every five seconds. startCallFlow takes a loaded call, stores it, posts the device's
 * verification ability to the smart actions endpoint and tells the attached IvrCallUi the call is
 * ready. The call ends when polling sees a finished status, when the phone goes idle with no audio
 * call running, or through endCommunication or closeSdk. endCall stops the service, and onDestroy
 * reverses the registrations and resets shared SmartActionManager state.
 */
package co.lorbemex.android.service

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioManager
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.view.View

import androidx.annotation.RequiresApi
import androidx.biometric.BiometricManager
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import co.lorbemex.android.R
import co.lorbemex.android.UjetRequestListener
import co.lorbemex.android.AppLogger
import co.lorbemex.android.AppUtils
import co.lorbemex.android.HttpRequest
import co.lorbemex.android.BaseCommunicationService
import co.lorbemex.android.BaseResponseHandler
import co.lorbemex.android.BiometricTypeDetector
import co.lorbemex.android.Call
import co.lorbemex.android.LambdaResponseCallback
import co.lorbemex.android.CoBrowseUi
import co.lorbemex.android.CommunicationManager
import co.lorbemex.android.HttpMethod
import co.lorbemex.android.HttpResponse
import co.lorbemex.android.InAppIvrCallStateCallback
import co.lorbemex.android.IvrCallUi
import co.lorbemex.android.IvrCallNotificationBuilder
import co.lorbemex.android.IvrCallLoadCallback
import co.lorbemex.android.LoadIvrCallAction
import co.lorbemex.android.CommunicationMediaUploader
import co.lorbemex.android.NetworkMonitor
import co.lorbemex.android.PushEventFlowHolder
import co.lorbemex.android.ResetUseCase
import co.lorbemex.android.SmartActionListener
import co.lorbemex.android.SmartActionManager
import co.lorbemex.android.TaskCallbackAdapter
import co.lorbemex.android.UseCaseExecutor
import co.lorbemex.android.UserDataCleaner
import co.lorbemex.android.VerifiableRequest
import co.lorbemex.android.runIvrPushEvents
import co.lorbemex.android.app.call.inappivr.incall.UjetInAppIvrActivity
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.internal.UjetInternal

import kotlinx.coroutines.launch

import java.util.Timer
import java.util.TimerTask

/**
 * Foreground service that manages an in-app IVR call and communicates with the server
 * while in a call.
 */
class UjetInAppIvrCallService : BaseCommunicationService(), SmartActionListener {

    /**
     * Server id of the current call; NO_CALL_ID (0) means none yet, and the poll task does nothing
     * while it stays 0.
     */
    private var callId: Int = 0

    /**
     * Call screen attached from outside; every UI callback goes through ?. so each one is skipped
     * while it is null.
     */
    internal var callUi: IvrCallUi? = null

    private var notificationHelper: IvrCallNotificationBuilder? = null

    /**
     * Created by the first loadIvrCall only and cancelled in onDestroy, so at most one polling
     * timer exists per service.
     */
    private var pollTimer: Timer? = null

    private var phoneStateListener: PhoneCallStateListener? = null

    private var telephonyCallback: TelephonyCallStateCallback? = null

    /**
     * Looked up on first use; a null manager makes the call-state register and unregister steps do
     * nothing.
     */
    private val telephonyManagerProvider = lazy {
        applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    private var useCaseExecutor: UseCaseExecutor? = null
    private var endCallUseCase: ResetUseCase? = null

    private var networkMonitor: NetworkMonitor? = null

    internal val dependencyFactory: Lazy<PushEventFlowHolder> = lazy {
        PushEventFlowHolder()
    }

    private val mediaUploadListener = MediaUploadListener()

    override fun getRootView(): View? = null

    /**
     * Toolbar and fragment manager come from the attached call UI and are null while none is
     * attached.
     */
    override fun getToolbar(): CoBrowseUi? = callUi?.host

    override fun getFragmentManager(): FragmentManager? = callUi?.fragmentManager

    /**
     * Unlike closeSdk, turns off rating for this call before ending it.
     */
    override fun endCommunication() {
        localRepository.rateRepository.setRatePossible(false)
        endCall()
    }

    override fun closeSdk() {
        endCall()
    }

    /**
     * stopSelf only asks for destruction, so onDestroy runs later; clearing callUi here means the
     * finishCall in onDestroy is skipped and finishCall runs once.
     */
    internal fun endCall() {
        AppLogger.logDebug("Ended in-app ivr call")
        UserDataCleaner.notifyFinished()

        stopSelf()

        callUi?.finishCall()
        callUi = null
    }

    override fun close() {
        callUi?.close()
    }

    /**
     * Returns true when the app is in the background or no UjetInAppIvrActivity is running; only
     * foreground plus a running activity gives false.
     */
    override fun isVisible(): Boolean {
        val isInForeground = AppUtils.isAppInForeground(this)
        val isAnyActivityRunning = UjetInternal.isAnyActivityRunning(UjetInAppIvrActivity::class.java)
        return !isInForeground || !isAnyActivityRunning
    }

    /**
     * Receive the types of media that have been uploaded or are currently uploading.
     */
    internal class MediaUploadListener : CommunicationMediaUploader.UploadListener {
        /**
         * Only logs the number of files; nothing else reacts to uploads here.
         */
        override fun onUploaded(mediaFiles: Array<MediaFile>) {
            AppLogger.logVerbose("Start uploading %d media files", mediaFiles.size)
        }

        override fun onUploadedWithFailures(
            successMediaFiles: Array<MediaFile>,
            failedMediaFiles: Array<MediaFile>
        ) {
            AppLogger.logVerbose(
                "%d files uploaded, %d files failed",
                successMediaFiles.size,
                failedMediaFiles.size
            )
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Push events are collected in the service's lifecycle scope, so the collection is
        // cancelled when the service is destroyed.
        lifecycleScope.launch {
            runIvrPushEvents(this@UjetInAppIvrCallService)
        }

        // Initialize the smart action manager to provide actions to UI
        SmartActionManager.initializePushEvents(this, lifecycleScope, this, mediaUploadListener)

        val config = DependencyProvider.getConfiguration()
        // Call-state monitoring is skipped entirely when the configuration ignores
        // READ_PHONE_STATE; API 31 and up use TelephonyCallback, older levels use the
        // PhoneStateListener.
        if (!config.isIgnoreReadPhoneStatePermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                telephonyCallback = TelephonyCallStateCallback()

                telephonyManagerProvider.value?.registerTelephonyCallback(
                    applicationContext.mainExecutor, telephonyCallback ?: return
                )
            } else {
                phoneStateListener = PhoneCallStateListener()
                telephonyManagerProvider.value?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            }
        }

        notificationHelper = IvrCallNotificationBuilder(this)
        notificationHelper?.run {
            // Removes any status-text notification (10003) before the ongoing call notification
            // (10004) is posted.
            cancelNotification(10003)
            // notificationShown keeps startForeground from being called twice for this helper.
            if (!notificationShown) {
                val notification = createBuilder("ujet_support_call_channel")
                    .setContentTitle(AppUtils.getAppName(context))
                    .setContentText(context.getString(R.string.ujet_incall_connecting))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ujet_ic_call_white_img)
                    .setContentIntent(createContentIntent(10004))
                    .setCategory(Notification.CATEGORY_CALL)
                    .build()
                // Only levels above 33 pass the microphone service type; 33 and below use the
                // two-argument form.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    service.startForeground(10004, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
                } else {
                    service.startForeground(10004, notification)
                }
                AppLogger.logInfo("Start InAppIvrCallService as a foreground")
                notificationShown = true
            }
        }

        // Kept in fields so onDestroy can run the reset use case on the same executor.
        useCaseExecutor = DependencyProvider.provideUseCaseHandler()
        endCallUseCase = ResetUseCase(DependencyProvider.provideIvrCallHandler(this))

        val loadIvrCallAction =
            LoadIvrCallAction(DependencyProvider.provideIvrCallHandler(this))
        // Asks the IVR call handler for the current call; a missing call or a failure stops the
        // service right away, otherwise the id is stored and the call loaded.
        useCaseExecutor?.executeWithCallback(
            loadIvrCallAction,
            LoadIvrCallAction.LoadIvrCallArgs(),
            LambdaResponseCallback({ result ->

                val ivrCall = result.args
                // A missing call and a missing id both fall back to NO_CALL_ID, e.g. result.args
                // null gives 0 and takes the else branch.
                val callId = ivrCall?.getCallId() ?: NO_CALL_ID
                if (callId != NO_CALL_ID) {
                    setCallId(callId)
                    loadIvrCall(callId)
                } else {
                    // API response has no call id
                    AppLogger.logWarningMessage("Call id not exists")
                    UserDataCleaner.notifyFinished()
                    stopSelf()
                }
            }, {
                AppLogger.logWarningMessage("In-app IVR call doesn't exist")
                UserDataCleaner.notifyFinished()
                stopSelf()
            })
        )

        // Register network monitor
        networkMonitor = NetworkMonitor({
            AppLogger.logWarningMessage("Network disconnected")
            callUi?.onNetworkLost()
        }, {
            AppLogger.logDebug("Network reconnected")
            callUi?.onNetworkRestored()
        }).apply { register(this@UjetInAppIvrCallService) }

        AppLogger.logDebug("Initialized in-app ivr call service")
    }

    override fun onDestroy() {
        AppLogger.logDebug("Destroyed in-app ivr call service")

        // Stops polling first so no further getCall requests start during teardown.
        pollTimer?.cancel()
        pollTimer = null

        val useCaseExecutor = useCaseExecutor
        if (useCaseExecutor != null) {
            val endCallUseCase = endCallUseCase ?: return
            // Runs the reset use case asynchronously; onDestroy does not wait for it.
            useCaseExecutor.executeAsync(endCallUseCase, ResetUseCase.Request())
        }

        // Clears the stored call so a later startCallFlow treats any call as new.
        localRepository.call = null

        callUi?.finishCall()
        callUi = null

        val config = DependencyProvider.getConfiguration()
        if (!config.isIgnoreReadPhoneStatePermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                telephonyManagerProvider.value?.unregisterTelephonyCallback(telephonyCallback ?: return)
                telephonyCallback = null
            } else {
                telephonyManagerProvider.value?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
                phoneStateListener = null
            }
        }

        // Removes both notifications; stopForeground(true) also drops the foreground notification,
        // and notificationShown is reset to match.
        notificationHelper?.run {
            cancelNotification(10003)
            if (notificationShown) {
                AppLogger.logDebugValue("Hide sticky call notification")
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager?.cancel(10004)
                service.stopForeground(true)
                notificationShown = false
            }
        }
        notificationHelper = null

        networkMonitor?.unregister(this)
        networkMonitor = null

        // Clears the shared listeners and flags that point at this service so a later session
        // starts from a reset state.
        UserDataCleaner.responseCallback = null

        // Pending smart action results are sent with a null call before the smart actions are
        // reset.
        SmartActionManager.sendPendingResults(null)
        SmartActionManager.resetSmartActions()

        CommunicationManager.mediaUploader.listener = null
        SmartActionManager.smartActionListener = null
        SmartActionManager.uiCallback = null
        SmartActionManager.uploadInProgress = false
        SmartActionManager.communicationType = null

        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_NOT_STICKY: if the process is killed, the system does not restart this service.
        return START_NOT_STICKY
    }

    override fun showTitle(message: String) {}
    override fun showText(message: String) {
        // Shows the message in notification 10003, which onCreate and onDestroy cancel.
        notificationHelper?.showNotification(10003, message)
    }

    override fun showMessage(sessionCode: String, deviceId: String) {}
    /**
     * True while the audio mode is a phone call or a VoIP-style communication, e.g.
     * MODE_IN_COMMUNICATION keeps the call alive when telephony reports idle.
     */
    private fun isInCall(): Boolean {

        val manager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        val mode = manager?.mode
        return (mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION)
    }

    /**
     * Rejects NO_CALL_ID and keeps the previous id; the load path already checks for it before
     * calling.
     */
    private fun setCallId(callId: Int) {

        if (callId == NO_CALL_ID) {
            AppLogger.logWarningMessage("Call id should be not zero")
            return
        }

        this.callId = callId
        AppLogger.logDebug("Set the call id to %d", callId)
    }

    // Load the call and start polling its state
    private fun loadIvrCall(callId: Int) {
        // Fetches the call once through IvrCallLoadCallback, then polls: the timer fires
        // immediately and every 5000 ms, and the null check stops a second load from stacking
        // timers.
        apiManager.getCall(callId, TaskCallbackAdapter(IvrCallLoadCallback(this)))

        // Start polling the server to update the call status
        if (pollTimer == null) {
            pollTimer = Timer()
            pollTimer?.schedule(CallIdPollTask(), 0, 5000)
        }
    }

    /**
     * Task which checks the call state
     */
    private inner class CallIdPollTask : TimerTask() {
        /**
         * Runs on the Timer's background thread and skips the request until a non-zero id is set.
         */
        override fun run() {
            if (callId == NO_CALL_ID) {
                return
            }
            apiManager.getCall(callId, CallInfoResponseHandler(this@UjetInAppIvrCallService))
        }

        private inner class CallInfoResponseHandler(
            private val service: UjetInAppIvrCallService
        ) : BaseResponseHandler<Call>() {

            /**
             * Any status other than 200 is ignored and polling goes on; a body whose status is
             * finished ends the call, which stops the service.
             */
            override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Call>) {
                if (response.statusCode != 200) {
                    return
                }

                val call = response.body
                if (call?.callStatus?.isFinished() == true) {
                    service.endCall()
                }
            }
        }
    }

    /**
     * Ends the call when the phone becomes idle and there is no ongoing communication
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private inner class TelephonyCallStateCallback : TelephonyCallback(),
        TelephonyCallback.CallStateListener {

        /**
         * Idle alone is not enough: the call ends only if the audio mode also shows no call or
         * communication in progress.
         */
        override fun onCallStateChanged(state: Int) {
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (!isInCall()) {
                    AppLogger.logDebug("Call ended: No ongoing communications")
                    endCall()
                }
            }
        }
    }

    /**
     * Ends the call when the phone becomes idle and there is no ongoing communication
     *
     * @see TelephonyCallStateCallback
     */
    private inner class PhoneCallStateListener : PhoneStateListener() {

        /**
         * Same rule as TelephonyCallStateCallback, used below API 31.
         */
        @Deprecated("Deprecated in Java")
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (!isInCall()) {
                    AppLogger.logDebug("Call ended: No ongoing communications")
                    endCall()
                }
            }
        }
    }

    companion object {
        internal const val NO_CALL_ID = 0

        // Start the call flow once the call has been loaded
        fun startCallFlow(service: UjetInAppIvrCallService, call: Call) {
            // A call that has already finished ends the service instead of starting the flow.
            if (call.callStatus?.isFinished() == true) {
                service.endCall()
                return
            }

            val localCall = service.localRepository.call
            // The call is stored only when none is stored or its id differs, so repeated loads of
            // the same call keep the existing object.
            if (localCall == null || localCall.id != call.id) {

                service.localRepository.call = call

                // Only logs when the host application does not implement UjetRequestListener; the
                // flow continues either way.
                if (service.application !is UjetRequestListener) {
                    AppLogger.logDebug("doesn't have callback")
                }
            }

            val context = service.applicationContext

            val biometricType = BiometricTypeDetector.getBiometricType(context)
            AppLogger.logDebug("Available biometric type is: $biometricType")

            var hasPassword = true
            val biometricManager = BiometricManager.from(context)
            // hasPassword stays true if weak biometrics can authenticate; otherwise it is true
            // only when KeyguardManager returns a confirm-credential intent, which is null without
            // a secure lock screen.
            if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) != BiometricManager.BIOMETRIC_SUCCESS) {
                hasPassword = (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
                    .createConfirmDeviceCredentialIntent(null, null) != null
            }

            // Post the device verification capability for this call's smart actions
            val apiManager = service.apiManager
            // POSTs the flag as JSON to calls/{callId}/smart_actions with the call id in the path;
            // the String response goes to InAppIvrCallStateCallback.
            val verifiableRequest = VerifiableRequest(hasPassword)
            val callback = InAppIvrCallStateCallback(service)
            val request = HttpRequest.Builder(apiManager.baseUrl, "calls/{callId}/smart_actions", HttpMethod.Post)
                .withPathParam(call.id, "callId")
                .withJsonContent(apiManager.serializer.serialize(verifiableRequest))
                .build()
            apiManager.apiRunner.enqueue(request, String::class.java, callback)

            // Rating data, pending smart action results and the UI's ready signal follow the
            // request without waiting for its response.
            service.localRepository.rateRepository.savePossibleCallRating(call)

            SmartActionManager.sendPendingResults(call)

            service.callUi?.onCallReady()
        }
    }
}
