/*
 * Central singleton that sets the SDK up for a host application and holds its process-wide state.
 * init must run first: it checks that the Application implements UjetRequestListener, applies
 * co-browse settings, loads the config, installs the Logcat sink and an optional crash handler,
 * registers activity lifecycle callbacks and wires shared repositories into SmartActionManager and
 * CommunicationManager. Every later entry point that calls checkInitialized throws until init has
 * completed. The lifecycle callbacks keep activityList, the SDK activity count and the last
 * resumed host activity up to date, and isAnyActivityRunning reads activityList. getStatus infers
 * the session state from which communication service is running.
 */
package co.lorbemex.android.internal

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.lorbemex.android.CoBrowseAlertProvider
import co.lorbemex.android.CommunicationManager
import co.lorbemex.android.CrashRestoreHandler
import co.lorbemex.android.AppLogger as Logger
import co.lorbemex.android.LogcatLogger
import co.lorbemex.android.CommunicationMediaUploader
import co.lorbemex.android.isUjetPushEvent
import co.lorbemex.android.initPushManager
import co.lorbemex.android.internal.UjetConfig.ConfigLoader
import co.lorbemex.android.R
import co.lorbemex.android.ServiceUtils
import co.lorbemex.android.SmartActionManager
import co.lorbemex.android.SmartActionsFactory
import co.lorbemex.android.UjetCustomData
import co.lorbemex.android.UjetErrorCallback
import co.lorbemex.android.UjetErrorListener
import co.lorbemex.android.UjetEventListener
import co.lorbemex.android.UjetEventType
import co.lorbemex.android.UjetOption
import co.lorbemex.android.UjetRequestListener
import co.lorbemex.android.UjetRequestListenerDelegate
import co.lorbemex.android.UjetResponseCallback
import co.lorbemex.android.UjetRuntimeException
import co.lorbemex.android.UjetStartOptions
import co.lorbemex.android.UjetStatus
import co.lorbemex.android.UploadRepository
import co.lorbemex.android.UserDataCleaner
import co.lorbemex.android.BaseCommunicationService
import co.lorbemex.android.activity.UjetActivity
import co.lorbemex.android.app.call.inappivr.incall.UjetInAppIvrActivity
import co.lorbemex.android.app.call.incall.UjetCallActivity
import co.lorbemex.android.app.chat.UjetChatActivity
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.modulemanager.ConfigurationParameters
import co.lorbemex.android.modulemanager.ModuleManager
import co.lorbemex.android.modulemanager.entrypoints.cobrowse.Cobrowse
import co.lorbemex.android.service.UjetCallService
import co.lorbemex.android.service.UjetChatService
import co.lorbemex.android.service.UjetInAppIvrCallService
import co.lorbemex.android.LazyHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap

object UjetInternal {
    /**
     * Assigned only in init; checkInitialized and isUjetInitialized test isInitialized first, so
     * they never read this property while it is unset.
     */
    private lateinit var ujetRequestListener: UjetRequestListenerDelegate
    /**
     * Holds the class of each activity created and not yet destroyed, one entry per live instance:
     * two live instances of the same class add two entries, and destroying one removes only one of
     * them.
     */
    private val activityList = mutableListOf<Class<out Activity>>()
    /**
     * Becomes true only as the last step of init, so if any earlier step throws, a first init
     * leaves it false.
     */
    private var isInitialized = false

    /**
     * Held weakly so this singleton does not keep the service alive; get returns null once the
     * service has been collected.
     */
    private var communicationServiceReference: WeakReference<BaseCommunicationService>? = null

    /**
     * Last resumed activity outside the SDK package, held weakly for the same reason.
     */
    private var lastActivityReference: WeakReference<Activity>? = null

    private var cobrowseAlertProvider: CoBrowseAlertProvider? = null

    private var ujetErrorCallback: UjetErrorCallback? = null

    private var ujetErrorListener: UjetErrorListener? = null

    internal var ujetEventListener: UjetEventListener? = null

    /**
     * Initialize UJET SDK. This call should be done in [Application.onCreate]
     * @param application Application instance. Your Application class must implement [UjetRequestListener]
     * @param ujetOption UJET option. See [UjetOption]
     * @return true once initialized
     */
    @Synchronized
    @JvmStatic
    fun init(application: Application, ujetOption: UjetOption): Boolean {
        // Check if the application instance implements `UjetRequestListener`
        // and throw exception if not
        if (application !is UjetRequestListener) {
            // Thrown before any state is touched, so a rejected Application changes nothing.
            throw UjetRuntimeException("Please implement UjetRequestListener in your Application class")
        }

        // Can throw IllegalArgumentException when a co-browse key is given but the module is not
        // loaded; this runs before the listener is stored, so isInitialized keeps its earlier
        // value.
        configureCoBrowse(ujetOption)
        ujetRequestListener = UjetRequestListenerDelegate(application)

        // The log level comes from the loaded config, and initTag runs only after the sink and
        // level are in place.
        val config = ConfigLoader.load(application, ujetOption)

        val logSink = LogcatLogger()
        Logger.sink = logSink
        Logger.logLevel = config.logLevel
        logSink.initTag()

        // Clears the outgoing-call preferences on every init, so entries written in an earlier
        // process do not carry over.
        application.applicationContext
            .getSharedPreferences("co.lorbemex.android.outgoing_call", Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()

        // Unregistering before registering keeps repeated init calls from adding the same
        // callbacks twice; the list is emptied, but the callbacks' own activity counter is not
        // reset.
        activityList.clear()
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)

        Logger.logInfo("Succeed to initialize UJET")

        // The crash handler wraps whatever default handler was installed, so setOptions can later
        // restore that handler from its defaultHandler field; if a CrashRestoreHandler is already
        // installed, no second wrapper is added.
        if (config.uncaughtExceptionHandlerEnabled) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defaultHandler is CrashRestoreHandler) {
                Logger.logDebugValue("UncaughtExceptionHandler is already installed")
            } else {
                Thread.setDefaultUncaughtExceptionHandler(
                    CrashRestoreHandler(
                        application,
                        defaultHandler)
                )
            }
        }

        // Runs before isInitialized is set, so an exception in manager setup leaves a first init
        // uninitialized.
        initializeAllManagers(application)

        isInitialized = true
        return true
    }

    /**
     * Returns the Application and throws in two cases: init has not finished, or the weakly held
     * Application has been collected.
     */
    @Synchronized
    private fun checkInitialized(): Application {
        if (!isInitialized) {
            throw UjetRuntimeException("UJET has not been initialized. Make sure to initialize UJET SDK in Application.onCreate")
        }
        return ujetRequestListener.appRef.get()
            ?: throw UjetRuntimeException("UJET has not been initialized. Make sure to initialize UJET SDK in Application.onCreate")
    }

    @Synchronized
    private fun isUjetInitialized(): Boolean {
        return isInitialized && ujetRequestListener.appRef.get() != null
    }

    /**
     * A SupervisorJob means one failing child coroutine does not cancel its siblings or the scope.
     */
    private var ujetScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * A cancelled scope cannot launch new work, so it is replaced; cancelling also stops any
     * push-manager setup still running from an earlier init.
     */
    private fun clearUjetScope() {
        ujetScope.cancel()
        ujetScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    /**
     * Unlike init, this also uninstalls the crash handler when the config disables it: init with
     * the handler enabled followed by setOptions with it disabled puts back the handler that was
     * wrapped, and enabling it again adds a new wrapper.
     */
    @Synchronized
    @JvmStatic
    fun setOptions(ujetOption: UjetOption) {
        val application = checkInitialized()
        configureCoBrowse(ujetOption)

        val config = ConfigLoader.load(application, ujetOption)
        val logSink = LogcatLogger()
        Logger.sink = logSink
        Logger.logLevel = config.logLevel
        logSink.initTag()

        if (config.uncaughtExceptionHandlerEnabled) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defaultHandler is CrashRestoreHandler) {
                Logger.logDebugValue("UncaughtExceptionHandler is already installed")
            } else {
                Thread.setDefaultUncaughtExceptionHandler(
                    CrashRestoreHandler(
                        application,
                        defaultHandler
                    )
                )
            }
        } else {
            // Only a CrashRestoreHandler is removed; any other default handler is left in place.
            val ujetUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (ujetUncaughtExceptionHandler is CrashRestoreHandler) {
                Logger.logDebugValue("Uninstalling UjetUncaughtExceptionHandler")
                Thread.setDefaultUncaughtExceptionHandler(
                    ujetUncaughtExceptionHandler.defaultHandler
                )
            }
        }
    }

    @Synchronized
    @JvmStatic
    fun start(ujetStartOptions: UjetStartOptions) {
        val application = checkInitialized()
        if (application !is UjetRequestListener) {
            Toast.makeText(application, R.string.ujet_error_ujet_sign_payload_listener_not_implemented_android, Toast.LENGTH_LONG).show()
            return
        }

        // Session preferences are written before launching, so they are already stored when the
        // launch call runs.
        val sessionPreferences = DependencyProvider.provideSessionPreferences(application.applicationContext)
        sessionPreferences.userEmail = ujetStartOptions.menuKey
        sessionPreferences.userName = ujetStartOptions.ivrPhoneNumber
        sessionPreferences.userPhone = ujetStartOptions.ticketId
        sessionPreferences.customData = ujetStartOptions.unsignedCustomData
        sessionPreferences.skipSplash = ujetStartOptions.isSkipSplash
        sessionPreferences.preferredChannel = ujetStartOptions.preferredChannel

        UjetActivity.Launcher.launch(application, ujetStartOptions.isIvrMode)
    }

    /**
     * This overload writes neither userPhone nor preferredChannel.
     */
    @Synchronized
    @JvmStatic
    fun start(directAccessKey: String?, unsignedData: UjetCustomData?, ivrPhoneNumber: String?, ivrMode: Boolean, skipSplash: Boolean) {
        val application = checkInitialized()
        if (application !is UjetRequestListener) {
            Toast.makeText(application, R.string.ujet_error_ujet_sign_payload_listener_not_implemented_android, Toast.LENGTH_LONG).show()
            return
        }

        val sessionPreferences = DependencyProvider.provideSessionPreferences(application.applicationContext)
        sessionPreferences.userName = ivrPhoneNumber
        sessionPreferences.userEmail = directAccessKey
        sessionPreferences.customData = unsignedData
        sessionPreferences.skipSplash = skipSplash

        UjetActivity.Launcher.launch(application, ivrMode)
    }

    private fun initializeAllManagers(application: Application) {
        // Clearing first cancels work launched by an earlier init before new jobs start.
        clearUjetScope()
        val context = application.applicationContext

        val ujetEventBus = LazyHolder.instance
        // Push setup runs asynchronously on the Default dispatcher, so init returns without
        // waiting for it.
        ujetScope.launch {
            initPushManager(context)
        }

        val smartActionsFactory = SmartActionsFactory
        SmartActionManager.uploadRepository = DependencyProvider.provideUploadRepository(application)
        SmartActionManager.localRepository =
            LocalRepository.getInstance(application, DependencyProvider.getConfiguration())
        SmartActionManager.apiManager = DependencyProvider.provideApiManager(application)
        SmartActionManager.sharedPreferences = application.applicationContext
            .getSharedPreferences("co.lorbemex.android.preferences.chat", Context.MODE_PRIVATE)
        SmartActionManager.smartActionsFactory = smartActionsFactory
        // The cache directory sits directly under the app cache dir, which already exists, so
        // one-level mkdir is enough.
        val cacheDirectory = File(application.cacheDir, "smartActionsCache")
        SmartActionManager.cacheDirectory = cacheDirectory
        if (!cacheDirectory.exists()) {
            SmartActionManager.cacheDirectory.mkdir()
        }

        // CommunicationManager receives the same repository and API instances as
        // SmartActionManager, so both share one set.
        val localRepository = SmartActionManager.localRepository
        val apiManager = SmartActionManager.apiManager
        val uploadRepository = SmartActionManager.uploadRepository
        CommunicationManager.localRepository = localRepository
        CommunicationManager.apiManager = apiManager
        CommunicationManager.mediaUploader = CommunicationMediaUploader(apiManager, uploadRepository)
    }

    /**
     * Launches in non-IVR mode and, unlike start, writes no session preferences.
     */
    @Synchronized
    @JvmStatic
    fun startUjetActivity() {
        val application = checkInitialized()
        UjetActivity.Launcher.launch(application, false)
    }

    /**
     * Passing null drops the reference entirely.
     */
    fun setCommunicationService(service: BaseCommunicationService?) {
        communicationServiceReference = if (service == null) {
            null
        } else {
            WeakReference(service)
        }
    }

    fun getCommunicationService(): BaseCommunicationService? {
        return communicationServiceReference?.get()
    }

    @JvmStatic
    fun disconnect(ujetResponseCallback: UjetResponseCallback?) {
        val application = checkInitialized()
        Logger.logVerbose("End communication request received")
        UserDataCleaner.responseCallback = ujetResponseCallback
        if (getStatus() != UjetStatus.None) {
            LocalBroadcastManager.getInstance(application.applicationContext).sendBroadcast(
                Intent("co.lorbemex.broadcast.end_communication")
            )
        }
    }

    @JvmStatic
    fun clearUserData() {
        // User data is cleared first, then the scope is cancelled and replaced, stopping any
        // pending background jobs.
        val application = checkInitialized()
        UserDataCleaner.clearUserData(application.applicationContext)
        clearUjetScope()
    }

    /**
     * The checks run in a fixed order, so if the chat and call services were both running, InChat
     * would be reported.
     */
    @Synchronized
    @JvmStatic
    fun getStatus(): UjetStatus {
        val application = checkInitialized()
        return when {
            ServiceUtils.isServiceRunning(application, UjetChatService::class.java) -> UjetStatus.InChat
            ServiceUtils.isServiceRunning(application, UjetCallService::class.java) -> UjetStatus.InVoiceCall
            ServiceUtils.isServiceRunning(application, UjetInAppIvrCallService::class.java) -> UjetStatus.InPstnCall
            else -> UjetStatus.None
        }
    }

    /**
     * Unlike the other entry points, this never throws before init; it returns false instead.
     */
    @Synchronized
    @JvmStatic
    fun canHandlePush(pushEventData: Map<String, String>): Boolean {
        return if (isUjetInitialized()) {
            isUjetPushEvent(pushEventData)
        } else {
            false
        }
    }

    @JvmStatic
    fun getLastActivity(): Activity? {
        return lastActivityReference?.get()
    }

    @JvmStatic
    fun setCoBrowseAlertProvider(cobrowseAlertProvider: CoBrowseAlertProvider) {
        this.cobrowseAlertProvider = cobrowseAlertProvider
    }

    @JvmStatic
    fun getCobrowseAlertProvider(): CoBrowseAlertProvider? {
        return cobrowseAlertProvider
    }

    /**
     * Builds the module configuration only from non-empty values; an empty license key stays out
     * of the map but still counts as set in the check below, which tests only for null.
     */
    private fun configureCoBrowse(option: UjetOption) {
        val map = HashMap<String, CharSequence?>()

        if (!option.cobrowseLicenseKey.isNullOrEmpty()) {
            map[ConfigurationParameters.COBROWSE_API_KEY.name] = option.cobrowseLicenseKey
        }

        if (!option.cobrowseURL.isNullOrEmpty()) {
            map[ConfigurationParameters.COBROWSE_CUSTOM_URL.name] = option.cobrowseURL
        }

        ModuleManager.configure(map)

        // A key with no loaded module is an error, while a loaded module with no key only logs a
        // warning.
        if (option.cobrowseLicenseKey != null && !Cobrowse.isEnabled()) {
            throw IllegalArgumentException("Cobrowse.io license key was set but the Cobrowse feature could not be loaded. " +
                    "Make sure the 'co.lorbemex.android:ujet-cobrowse-android' dependency is included")
        }
        if (option.cobrowseLicenseKey == null && Cobrowse.isEnabled()) {
            Logger.logWarningMessage("Cobrowse library is present but license key not set. " +
                    "Did you forget to call UjetOption.Builder.setCobrowseLicenseKey(..)?")
        }
    }

    /**
     * Shared across repeated init calls, since it is created once with this object and
     * re-registered each time.
     */
    private val activityLifecycleCallbacks = object: Application.ActivityLifecycleCallbacks {

        // Number of SDK activities (package prefix "co.lorbemex.android.") created and not yet
        // destroyed.
        private var activityCount = 0
        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Activities whose class has no package are skipped entirely, including removal from
            // activityList, which matches onActivityCreated skipping them as well.
            val activityPackage = activity.javaClass.`package` ?: return
            val packageName: String? = activityPackage.name

            if (packageName?.startsWith("co.lorbemex.android.") == true) {
                activityCount--
                if (activityCount == 0) {
                    // Creates the shared AppLifecycleState lazily, with double-checked locking on
                    // its companion.
                    val lifecycleState = AppLifecycleState.instance ?: synchronized(AppLifecycleState) {
                        AppLifecycleState.instance ?: AppLifecycleState().also { AppLifecycleState.instance = it }
                    }

                    // SdkTerminated is sent only when the last SDK activity closes while a
                    // communication was marked active and no termination was recorded; the event
                    // data carries just event_name.
                    if (lifecycleState.communicationActive && !lifecycleState.sdkTerminated) {
                        UjetInternal.getUjetEventListener()?.let { listener ->
                            val type = UjetEventType.SdkTerminated
                            val eventData = HashMap<String, Any>()
                            eventData["event_name"] = type.value
                            listener.onEvent(type, eventData)
                        }
                    }
                    // Reset so the next SDK activity created marks the communication active again.
                    lifecycleState.communicationActive = false
                }
            } else {
                // Destroying any activity outside the SDK drops the stored last activity, even
                // when it points to a different activity.
                lastActivityReference?.clear()
                lastActivityReference = null
            }

            activityList.remove(activity.javaClass)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            //no-op
        }

        override fun onActivityStopped(activity: Activity) {
        }

        // Each SDK activity created raises the count and marks a communication active; every
        // activity with a package, SDK or not, is added to activityList.
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            val activityPackage = activity.javaClass.`package` ?: return

            if (activityPackage.name.startsWith("co.lorbemex.android.")) {
                activityCount++
                val lifecycleState = AppLifecycleState.instance ?: synchronized(AppLifecycleState) {
                    AppLifecycleState.instance ?: AppLifecycleState().also { AppLifecycleState.instance = it }
                }
                lifecycleState.communicationActive = true
            }

            activityList.add(activity.javaClass)
        }

        // Only activities outside the SDK package are remembered, so getLastActivity returns a
        // host activity.
        override fun onActivityResumed(activity: Activity) {
            val packageName = activity.javaClass.`package`?.name ?: return

            if (!packageName.startsWith("co.lorbemex.android.")) {
                lastActivityReference = WeakReference(activity)
            }
        }
    }

    /**
     * Returns true as soon as one given class has a live instance; for example, with only a chat
     * activity alive, (chat, call) gives true and (call) gives false, and an empty argument list
     * gives false.
     */
    fun isAnyActivityRunning(vararg classes: Class<out Activity>): Boolean {
        for (activity in classes) {
            if (activityList.contains(activity)) return true
        }
        return false
    }

    @JvmStatic
    fun isAnyCommunicationActivityRunning(): Boolean {
        return isAnyActivityRunning(
            UjetChatActivity::class.java,
            UjetCallActivity::class.java,
            UjetInAppIvrActivity::class.java
        )
    }

    /**
     * Prefers the running service's repository, so uploads during a session share it, and falls
     * back to a repository from DependencyProvider.
     */
    @JvmStatic
    fun getCurrentUploadRepository(context: Context): UploadRepository {
        return getCommunicationService()?.uploadRepository ?: DependencyProvider.provideUploadRepository(context)
    }

    @JvmStatic
    fun setUjetErrorListener(ujetErrorListener: UjetErrorListener) {
        UjetInternal.ujetErrorListener = ujetErrorListener
    }

    @MainThread
    @JvmStatic
    fun getUjetErrorListener(): UjetErrorListener? {
        return ujetErrorListener
    }

    @JvmStatic
    fun setUjetEventListener(ujetEventListener: UjetEventListener) {
        UjetInternal.ujetEventListener = ujetEventListener
    }

    @MainThread
    fun getUjetEventListener(): UjetEventListener? {
        return ujetEventListener
    }

    @java.lang.Deprecated
    @JvmStatic
    fun setUjetErrorCallback(ujetErrorCallback: UjetErrorCallback) {
        UjetInternal.ujetErrorCallback = ujetErrorCallback
    }

    @java.lang.Deprecated
    @JvmStatic
    fun getUjetErrorCallback(): UjetErrorCallback? {
        return ujetErrorCallback
    }

    /**
     * Called before init, this throws UninitializedPropertyAccessException because the lateinit
     * field is still unset.
     */
    @MainThread
    @JvmStatic
    fun getUjetRequestListener(): UjetRequestListener {
        return ujetRequestListener
    }
}
