/*
 * Drives the in-call screen: onCreate builds a CallPresenter with this fragment as its view,
 * onResume binds to an already-running UjetCallService, and onPause, onDestroy and every exit path
 * unbind again. Once the service connects, the presenter becomes the service's callView and the
 * CallControlsImpl holder receives the service, so control clicks handled through the presenter
 * can reach the call. Dialogs opened here report back through the fragment result API under the
 * key TAG, and onFragmentResult routes them by request code. View references are nulled in
 * onDestroyView and every UI update uses safe calls, so presenter callbacks that arrive after the
 * view is gone do nothing.
 */
package co.lorbemex.android.app.call.incall

import android.app.Activity
import android.app.AlertDialog
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.Chronometer
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.AppLogger
import co.lorbemex.android.BiometricsVerification
import co.lorbemex.android.CallControlsImpl
import co.lorbemex.android.CallPresenter
import co.lorbemex.android.CoBrowseUi
import co.lorbemex.android.CommunicationType
import co.lorbemex.android.CompanyCache
import co.lorbemex.android.CachedCompanyRepository
import co.lorbemex.android.DeflectionType
import co.lorbemex.android.DurationFormatter
import co.lorbemex.android.EmailFragment
import co.lorbemex.android.EmailIntentHelper
import co.lorbemex.android.EventParamsFactory
import co.lorbemex.android.FragmentNavigator
import co.lorbemex.android.InCallAccessibilityDelegate
import co.lorbemex.android.GetCompany
import co.lorbemex.android.GetMenus
import co.lorbemex.android.KeyguardDismissListener
import co.lorbemex.android.InCallView
import co.lorbemex.android.MenuPathHandler
import co.lorbemex.android.AppUtils
import co.lorbemex.android.InternalPreferences
import co.lorbemex.android.R
import co.lorbemex.android.RemoteCompanyRepository
import co.lorbemex.android.ServiceUtils
import co.lorbemex.android.ShowMenuAction
import co.lorbemex.android.SmartActionManager
import co.lorbemex.android.SmartActionType
import co.lorbemex.android.UjetBaseFragment
import co.lorbemex.android.UjetEventType
import co.lorbemex.android.WeakBinder
import co.lorbemex.android.activity.UjetActivity
import co.lorbemex.android.app.call.deflection.CallDeflectionDialogFragment
import co.lorbemex.android.app.call.phonenumber.PhoneNumberInputFragment
import co.lorbemex.android.app.call.scheduled.timepicker.ScheduleTimePickerFragment
import co.lorbemex.android.app.csat.UjetCsatActivity
import co.lorbemex.android.app.error.AlertDialogFragment
import co.lorbemex.android.app.error.ConnectivityDialogFragment
import co.lorbemex.android.app.survey.UjetSurveyActivity
import co.lorbemex.android.common.ui.CircleImageView
import co.lorbemex.android.commons.libs.graffiti.Graffiti
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.data.model.CallDeflection
import co.lorbemex.android.internal.AppLifecycleState
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.internal.UjetInternal
import co.lorbemex.android.modulemanager.entrypoints.cobrowse.Cobrowse
import co.lorbemex.android.service.UjetCallService
import co.lorbemex.android.ui.style.UjetViewStyler
import com.google.android.material.button.MaterialButton
import java.lang.ref.WeakReference
import java.util.Timer

class InCallFragment @Keep constructor() : UjetBaseFragment(), InCallView {

    /**
     * Handed to the presenter in onCreate; its service is set at the end of onServiceConnected and
     * cleared in unbindCallService, so it is non-null only while a connection is live.
     */
    private val callServiceHolder = CallControlsImpl()
    private var callTimer: Chronometer? = null
    internal var isCallActive = false
    internal var timer: Timer? = null
    private var speakerButton: Button? = null
    private var speakerContainer: View? = null

    private var muteButton: Button? = null
    private var muteContainer: View? = null

    private var escalateButton: MaterialButton? = null
    private var cobrowseButton: MaterialButton? = null
    private var minimizeButton: Button? = null
    private var minimizeContainer: View? = null
    private var cancelCallButton: ImageButton? = null
    /**
     * Created lazily on first use, since getString needs an attached context. The end-call action
     * holds this fragment, while this inside apply is the dialog.
     */
    private val connectivityDialog: ConnectivityDialogFragment by lazy {
        val message = getString(R.string.ujet_call_internet_connection_lost)
        val buttonText = getString(R.string.ujet_call_end)
        ConnectivityDialogFragment().apply {
            arguments = Bundle().apply {
                putString("dialog_message", message)
                putString("button_text", buttonText)
            }
            this.dismissCallback = EndCallAction(this@InCallFragment)
        }
    }

    private var titleView: TextView? = null
    private var agentNameView: TextView? = null
    private var descriptionView: TextView? = null
    private var agentAvatar: CircleImageView? = null

    private var screenUnlockConfirm = false
    private var afterHourMessagePending = false

    /**
     * Set to true as soon as bindService is called, not only on connection, so an unbind in
     * onPause works even if onServiceConnected never ran; unbindCallService uses it to make
     * repeated calls harmless.
     */
    private var serviceBound = false
    /**
     * Chooses how onResume reports errorMessage: true shows it in an alert dialog, false shows a
     * toast and may end the call.
     */
    private var hasErrorType = false
    private var errorReason: String? = null
    private var errorMessage: String? = null

    /**
     * Stays null when onCreate finds no activity, which turns every presenter?. call in this class
     * into a no-op.
     */
    @JvmField internal var presenter: CallPresenter? = null

    /**
     * The same object as presenter, stored under the listener type so it can be installed as the
     * service's callView and compared by identity in unbindCallService.
     */
    private var callListener: CallPresenter? = null

    private var callService: UjetCallService? = null

    private var proximityWakeLock: PowerManager.WakeLock? = null

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            serviceBound = true
            // The binder is expected to be a WeakBinder wrapping the service. If callListener is
            // null, the return leaves onServiceConnected entirely, so callService is not assigned,
            // the holder stays empty and the debug log is skipped.
            callService = ((iBinder as? WeakBinder<*>)?.reference?.get() as UjetCallService?)?.also { service ->
                val eventListener = callListener ?: return
                // callView is set before the restore steps because the smart-action restore below
                // reads service.callView to get a fragment manager.
                service.callView = eventListener

                eventListener.onInCallStateRegistered(service.callStats.unmodifiableInCallState())

                // Both calls are skipped when the service has no controller or no current call.
                service.callController?.currentCall?.let { call -> service.handleCallStatus(call) }
                service.callController?.currentCall?.let { call -> eventListener.showChatItemAt(service.virtualAgentSettings, call) }

                run smartActionRestore@{
                    val ongoingSmartAction = service.localRepository.ongoingSmartAction
                    if (ongoingSmartAction != null) {
                        // Without a fragment manager the remaining restore steps are skipped.
                        val fragmentManager = service.callView?.fragmentManager ?: return@smartActionRestore
                        SmartActionManager.showOrDismissSmartAction(service, fragmentManager, ongoingSmartAction)
                    }

                    // Runs whenever the smart-action step above did not exit, whether or not an
                    // ongoing action exists, so the cobrowse UI is brought in line with the
                    // current session state.
                    SmartActionManager.getCoBrowseUI()?.viewModel?.handleState(Cobrowse.getSessionState())

                    if (service.networkMonitor?.isOffline() == true) {
                        AppLogger.logWarningMessage("Network disconnected")
                        service.callView?.hideProgress()
                    }
                    service.notificationHelper?.cancelNotification(100011)
                }
                // Assigned last, so the holder only exposes the service after the listener is
                // registered and the restore steps have run.
                callServiceHolder.service = service
            }
            AppLogger.logDebug(
                "%s is connected with UjetCallService",
                this@InCallFragment.javaClass.simpleName
            )
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            AppLogger.logDebug(
                "%s is disconnected with UjetCallService",
                this@InCallFragment.javaClass.simpleName
            )
            // Unbinding here clears serviceBound, so later unbind calls from onPause or onDestroy
            // do not try to unbind a second time.
            unbindCallService()
            presenter?.onServiceUnavailable()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // A missing key reads as an empty string, and onResume ignores empty messages, so a
            // fragment created without error arguments shows nothing.
            errorReason = getString("error_reason", "")
            errorMessage = getString("error_message", "")
            hasErrorType = getBoolean("error_type", false)
        }

        // Leaving early here keeps presenter and callListener null and skips the wake lock and the
        // result listener.
        val context = activity ?: return

        val prefs = DependencyProvider.provideSessionPreferences(context)
        val biometricsVerification = BiometricsVerification(context, this)
        val localRepository = LocalRepository.getInstance(context, DependencyProvider.getConfiguration())
        val apiManager = DependencyProvider.provideApiManager(context)
        val useCaseHandler = DependencyProvider.provideUseCaseHandler()

        // Company repository and its remote data source are shared through weak singletons.
        val localCompanyDataSource = CompanyCache.getInstance(context, DependencyProvider.provideSerializer())
        val remoteApiManager = DependencyProvider.provideApiManager(context)
        // Each repository is reused while another holder keeps it alive through the WeakReference;
        // otherwise a new one is built and stored for the next screen.
        val remoteCompanyDataSource = RemoteCompanyRepository.instance?.get()
            ?: RemoteCompanyRepository(remoteApiManager).also {
                RemoteCompanyRepository.instance = WeakReference(it)
            }
        val companyRepository = CachedCompanyRepository.instance?.get()
            ?: CachedCompanyRepository(localCompanyDataSource, remoteCompanyDataSource).also {
                CachedCompanyRepository.instance = WeakReference(it)
            }

        presenter = CallPresenter(
            prefs, biometricsVerification, localRepository,
            this, apiManager, callServiceHolder, useCaseHandler,
            GetCompany(companyRepository),
            MenuPathHandler(
                DependencyProvider.provideMenuRepository(context),
                DependencyProvider.provideUserRepository(context)
            ),
            GetMenus(
                DependencyProvider.provideMenuRepository(context),
                DependencyProvider.provideUserRepository(context)
            ),
            ShowMenuAction(
                DependencyProvider.provideMenuRepository(context),
                DependencyProvider.provideUserRepository(context)
            )
        )
        // The presenter doubles as the service's call listener, installed in onServiceConnected.
        callListener = presenter

        // Keys match those written in onSaveInstanceState, and the same values are read again in
        // onCreateView and onViewStateRestored.
        screenUnlockConfirm = savedInstanceState?.getBoolean("screen_unlock_confirm") ?: false
        afterHourMessagePending = savedInstanceState?.getBoolean("after_hour_message_pending") ?: false

        // A proximity wake lock turns the screen off while something is near the sensor; it is
        // acquired in onResume and released in onPause.
        proximityWakeLock = ContextCompat.getSystemService(requireContext(), PowerManager::class.java)
            ?.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "ujet:proximityWakeLock")
        // Registered with this fragment as the lifecycle owner, so results are only delivered
        // while it is at least started; onDestroy clears it.
        registerResultListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ujet_fragment_in_call, container, false)

        // Style fragment's background.
        UjetViewStyler.styleFragmentBackground(ujetStyle, view)

        // Style the call timer.
        view.findViewById<Chronometer>(R.id.ujet_chronometer).apply {
            typeface = ujetStyle.typeFace
            setTextColor(ujetStyle.textSecondaryColor)
            // The timer stays invisible until showTimer sets a base.
            visibility = View.INVISIBLE
            callTimer = this
        }

        // Apply styling on the "in call" texts.
        titleView = view.findViewById<TextView>(R.id.title).apply {
            UjetViewStyler.overrideTypeface(ujetStyle, this)
            UjetViewStyler.stylePrimaryText(ujetStyle, this)
        }
        agentNameView = view.findViewById<TextView>(R.id.agent_name).apply {
            UjetViewStyler.overrideTypeface(ujetStyle, this)
            UjetViewStyler.styleSecondaryText(ujetStyle, this)
        }
        descriptionView = view.findViewById<TextView>(R.id.description).apply {
            UjetViewStyler.overrideTypeface(ujetStyle, this)
            UjetViewStyler.styleSecondaryText(ujetStyle, this)
        }

        agentAvatar = view.findViewById(R.id.agent_avatar)

        // Apply styling and set click handlers for main controls.
        muteButton = view.findViewById<Button>(R.id.ujet_mute_button).apply {
            setBackgroundResource(R.drawable.ujet_button_mute)
            setOnClickListener { onMuteClick() }
        }
        view.findViewById<TextView>(R.id.ujet_mute_button_text).apply {
            UjetViewStyler.styleTertiaryText(ujetStyle, this)
        }
        muteContainer = view.findViewById(R.id.ujet_mute_container)

        speakerButton = view.findViewById<Button>(R.id.ujet_speaker_button).apply {
            setBackgroundResource(R.drawable.ujet_button_speaker)
            setOnClickListener { onSpeakerClick() }
        }
        view.findViewById<TextView>(R.id.ujet_speaker_button_text).apply {
            UjetViewStyler.styleTertiaryText(ujetStyle, this)
        }
        speakerContainer = view.findViewById(R.id.ujet_speaker_container)

        // The lookup is nullable, so a layout without this button leaves minimizeButton null and
        // the label update below returns without effect.
        minimizeButton = view.findViewById<Button>(R.id.ujet_showapp_button)?.apply {
            setBackgroundResource(R.drawable.ujet_button_hide)
            setOnClickListener { onMinimizeClick() }
        }
        // Labels 3 and 4 are fixed and set once here; labels 1 and 2 depend on selection and are
        // set by setMuteSelected and setSpeakerSelected.
        updateAccessibilityLabel(3)

        view.findViewById<TextView>(R.id.ujet_showapp_button_text).apply {
            UjetViewStyler.styleTertiaryText(ujetStyle, this)
        }

        minimizeContainer = view.findViewById(R.id.ujet_showapp_container)

        // The end-call button stays hidden until showDisconnected makes it visible.
        cancelCallButton = view.findViewById<ImageButton>(R.id.ujet_cancel_call_button).apply {
            setOnClickListener { onCancelClick() }
            visibility = View.INVISIBLE
        }
        updateAccessibilityLabel(4)

        screenUnlockConfirm = savedInstanceState?.getBoolean("screen_unlock_confirm") ?: false
        afterHourMessagePending = savedInstanceState?.getBoolean("after_hour_message_pending") ?: false

        escalateButton = view.findViewById<MaterialButton>(R.id.ujet_escalate_button).apply {
            UjetViewStyler.styleSecondaryButton(ujetStyle, this)
            setOnClickListener {
                showEscalateDialog()
            }
        }

        cobrowseButton = view.findViewById<MaterialButton>(R.id.ujet_cobrowse_button).apply {
            UjetViewStyler.styleSecondaryButton(ujetStyle, this)
            setOnClickListener {
                // Inside apply, context resolves to the button's own context.
                SmartActionManager.startSmartAction(context, SmartActionType.COBROWSE, CommunicationType.IncomingCall)
            }
        }

        return view
    }

    override fun onDestroy() {
        unbindCallService()
        AppLogger.logDebug("Unbind UjetCallService to %s", javaClass.simpleName)

        // Removes the listener added by registerResultListener under the same key.
        parentFragmentManager.clearFragmentResultListener(TAG)

        presenter?.cancelTimer()
        super.onDestroy()
    }

    override fun onDestroyView() {
        callTimer = null
        titleView = null
        agentNameView = null
        descriptionView = null
        agentAvatar = null
        muteButton = null
        muteContainer = null
        speakerButton = null
        speakerContainer = null
        minimizeContainer = null
        minimizeButton = null
        cancelCallButton = null
        escalateButton = null
        cobrowseButton = null
        // Views are dropped here while the fragment itself may live on, which is why every UI
        // method uses safe calls.
        super.onDestroyView()
    }

    override fun onPause() {
        val smartActionHost = activity as? ActionBarHost
        // Undoes the action-bar hiding done in onResume.
        smartActionHost?.supportActionBar?.show()
        timer?.cancel()
        timer = null

        // The service is unbound on every pause and bound again in the next onResume.
        unbindCallService()
        AppLogger.logDebug("Unbind UjetCallService to %s", javaClass.simpleName)

        presenter?.let {
            // Creates the shared AppLifecycleState on first use, checking again inside the lock so
            // two threads cannot each store their own instance.
            val lifecycleState = AppLifecycleState.instance ?: synchronized(AppLifecycleState) {
                AppLifecycleState.instance ?: AppLifecycleState().also { created ->
                    AppLifecycleState.instance = created
                }
            }
            lifecycleState.sessionResumed = false
            lifecycleState.sessionType = "call"
            // The paused event is sent only when a session was marked started; the resumed and
            // type fields are updated either way.
            if (lifecycleState.sessionStarted) {
                UjetInternal.getUjetEventListener()?.onEvent(
                    UjetEventType.SessionPaused,
                    EventParamsFactory.createEventParams(UjetEventType.SessionPaused, "call")
                )
            }
        }

        if (proximityWakeLock?.isHeld == true) {
            // With RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY the screen stays off until the object moves
            // away from the sensor.
            proximityWakeLock?.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The error arrives through fragment arguments. errorMessage and its argument are cleared
        // once handled so the next resume does not show it again; errorReason is kept but only
        // acts together with a non-empty message.
        if (hasErrorType) {
            presenter?.let {
                val errMessage = errorMessage ?: return@let
                if (errMessage.isNotEmpty() && it.view.isActive()) {
                    it.view.showLink(errMessage)
                    errorMessage = null
                    arguments?.remove("error_message")
                }
            }
        } else {
            presenter?.let {
                val errMessage = errorMessage
                val errReason = errorReason
                // Example: error_message "Lost" with error_reason "" shows a "Lost" toast and
                // leaves the call running; with a non-empty reason the call is also ended with
                // that reason.
                if (errMessage != null && errMessage.isNotEmpty() && it.view.isActive()) {
                    AppLogger.logWarningMessage(
                        "Call error message received. Message: %s",
                        errMessage
                    )
                    it.view.setHeaderTitle(errMessage)
                    if (!TextUtils.isEmpty(errReason)) {
                        it.callServiceInteractor.endCall(errReason)
                    }
                    errorMessage = null
                    arguments?.remove("error_message")
                }
            }
        }

        (activity as? ActionBarHost)?.supportActionBar?.hide()

        val activity = activity
        // Binding only happens while the service is already running, because flags 0 omit
        // BIND_AUTO_CREATE and would not start it.
        if (activity == null || !isAdded || !ServiceUtils.isServiceRunning(activity, UjetCallService::class.java)) {
            presenter?.onServiceUnavailable()
        } else {
            val intent = Intent(activity, UjetCallService::class.java)
            activity.bindService(intent, serviceConnection, 0)
            serviceBound = true
            AppLogger.logDebug("Bind UjetCallService to %s", javaClass.simpleName)

            // Runs right after binding, before onServiceConnected has delivered the service.
            presenter?.startCallPresenter()
        }

        // Wake locks are reference-counted by default, so releasing a held lock before acquiring
        // keeps the count at one across resumes; acquire has no timeout and lasts until onPause.
        if (proximityWakeLock?.isHeld == true) {
            proximityWakeLock?.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY)
        }
        proximityWakeLock?.acquire()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.let {
            it.putBoolean("screen_unlock_confirm", screenUnlockConfirm)
            it.putBoolean("after_hour_message_pending", afterHourMessagePending)
        }
    }

    /**
     * Reads the same keys as onCreate and onCreateView, so the last restore wins with identical
     * values.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        screenUnlockConfirm = savedInstanceState?.getBoolean("screen_unlock_confirm", false) ?: false
        afterHourMessagePending = savedInstanceState?.getBoolean("after_hour_message_pending", false) ?: false
        super.onViewStateRestored(savedInstanceState)
    }

    override fun showMessage(biometricsVerification: BiometricsVerification) {
        SmartActionManager.showVerificationOrAction(biometricsVerification, parentFragmentManager, false)
    }

    override fun getScreenFragmentManager(): FragmentManager {
        return parentFragmentManager
    }

    override fun getCurrentState(): CoBrowseUi? {
        val activity = activity ?: return null
        val localRepository = DependencyProvider.provideLocalRepository(activity.applicationContext)
        val apiManager = DependencyProvider.provideApiManager(activity.applicationContext)
        // Builds a new CoBrowseUi on every call rather than caching one.
        return CoBrowseUi(activity, localRepository, apiManager, this)
    }

    override fun setBackEnabled(enabled: Boolean) {
        SmartActionManager.updateCoBrowseButtonVisibility(CommunicationType.IncomingCall, cobrowseButton, enabled)
    }

    override fun getRootView(): View? {
        return cobrowseButton
    }

    override fun hideMenu() {
        // Showing a dialog after state is saved would throw, so the dialog is skipped then;
        // accessing connectivityDialog here creates it on first use.
        if (isAdded && !isStateSaved) {
            connectivityDialog.show(parentFragmentManager, "Connectivity Dialog Fragment")
        }
    }

    /**
     * Updates the click description of a call control: 1 mute, 2 speaker, 3 minimize, 4 end call.
     */
    fun updateAccessibilityLabel(button: Int) {
        val target: View
        val description: String
        when (button) {
            1 -> {
                val mute = muteButton ?: return
                target = mute
                description = if (mute.isSelected) {
                    getString(R.string.ujet_call_unmute)
                } else {
                    getString(R.string.ujet_call_mute)
                }
            }
            2 -> {
                val speaker = speakerButton ?: return
                target = speaker
                description = if (speaker.isSelected) {
                    getString(R.string.ujet_call_disable_speaker)
                } else {
                    getString(R.string.ujet_call_enable_speaker)
                }
            }
            3 -> {
                target = minimizeButton ?: return
                description = getString(R.string.ujet_incall_minimize)
            }
            4 -> {
                target = cancelCallButton ?: return
                description = getString(R.string.ujet_call_end)
            }
            else -> return
        }
        AccessibilityUtil.changeAccessibilityClickDescription(target, description)
    }

    override fun showLoadingView() {
        // Shows the connect-failure text as a toast through setHeaderTitle.
        setHeaderTitle(getString(R.string.ujet_error_call_connect_fail_android))
    }

    override fun showAlert(email: String?, menuPath: String) {
        val activity = activity ?: return
        // A null or empty address skips the email step and closes the screen at once.
        if (email != null && email.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "message/rfc822"
            // Checks that some app handles message/rfc822 sends; if none does, the user sees a
            // toast and the screen stays open.
            if (activity.packageManager.queryIntentActivities(intent, 0).size > 0) {
                EmailIntentHelper.sendEmail(
                    activity,
                    email,
                    activity.getString(R.string.ujet_email_subject, String.format("[%s]", menuPath))
                )
                finish()
            } else {
                Toast.makeText(getActivity(), R.string.ujet_error_no_email_client, Toast.LENGTH_LONG).show()
            }
        } else {
            finish()
        }
    }

    fun trackOverCapacityDeflection(deflectedTo: String, data: String?) {
        val activity = activity ?: return
        if (!isAdded) return
        // A null or empty data string sends only the deflection target; otherwise the data goes
        // along too, such as the phone number from showTitle.
        if (data.isNullOrEmpty()) {
            DependencyProvider.provideChatSession(activity).sendMessage("over_capacity", deflectedTo)
        } else {
            DependencyProvider.provideChatSession(activity).sendTextMessage("over_capacity", deflectedTo, data)
        }
    }

    override fun setMuteSelected(selected: Boolean) {
        val wasSelected = muteButton?.isSelected ?: false
        muteButton?.isSelected = selected
        updateAccessibilityLabel(1)

        // Announces only the change from muted to unmuted: true to false announces, while false to
        // false or false to true stays silent.
        if (!selected && wasSelected) {
            muteButton?.announceForAccessibility(getString(R.string.ujet_call_mute_disabled))
        }
    }

    override fun showMenu(smartActionType: SmartActionType) {
        val applicationContext = activity?.applicationContext ?: return
        if (!isAdded) return
        // The application context is passed, not the activity.
        SmartActionManager.showOrDismissSmartAction(applicationContext, parentFragmentManager, smartActionType)
    }

    override fun showTimer(base: Long) {
        // The Chronometer base is in the SystemClock.elapsedRealtime timebase, so the shown time
        // is now minus base.
        callTimer?.base = base
        callTimer?.visibility = View.VISIBLE
        callTimer?.start()
        val chronometer = callTimer ?: return
        // A new accessibility delegate is installed on every call.
        ViewCompat.setAccessibilityDelegate(chronometer, InCallAccessibilityDelegate(this))
    }

    override fun showNotification(callId: Int, voicemailReason: String) {
        val activity = activity ?: return
        if (!isAdded) return
        // The activity is finished and the current service stopped before UjetCallService.Launcher
        // starts a call again with the same id and reason.
        ActivityNavigator.finishCurrent(activity)
        callServiceHolder.service?.let {
            AppLogger.logDebug("Call service is stopped")
            it.stopSelf()
        }
        unbindCallService()
        // An empty reason skips the chat message but the launcher still runs.
        if (!TextUtils.isEmpty(voicemailReason)) {
            DependencyProvider.provideChatSession(activity).sendMessage(voicemailReason, "voicemail")
        }
        UjetCallService.Launcher.start(activity, callId, voicemailReason, true)
    }

    override fun showSnackbar(agentName: String) {
        val previousName = agentNameView?.text
        agentNameView?.text = agentName
        agentNameView?.visibility = View.VISIBLE
        descriptionView?.visibility = View.INVISIBLE
        val nameView = agentNameView
        // The name is announced only when it changes. When the previous text is null, the
        // comparison is false, so the first name is always announced; setting the same name again
        // stays silent.
        if (!previousName?.toString().equals(agentName)) {
            agentNameView?.contentDescription = getString(R.string.ujet_call_agent_name_annoucement, agentName)
            nameView?.announceForAccessibility(getString(R.string.ujet_call_agent_name_annoucement, agentName))
        }
    }

    override fun showText(avatarUrl: String) {
        val activity = activity ?: return
        if (!isAdded) return
        // Loads the avatar from the URL, falling back to the sample drawable when loading fails.
        val chaining = Graffiti.with(activity).from(avatarUrl).fallback(R.drawable.ujet_agent_sample)
        val avatar = agentAvatar ?: return
        chaining.into(avatar)
    }

    override fun showCallDeflection(menuId: Int, callDeflection: CallDeflection) {
        // The dialog is not shown after state is saved, since showing it then would throw.
        if (isStateSaved) return
        val fragment = CallDeflectionDialogFragment()
        // Request key TAG and request code 1 route the dialog's answer to the first branch of
        // onFragmentResult; the tag lets showCallScreen find and dismiss it.
        fragment.arguments = bundleOf(
            "args_menu_id" to menuId,
            "args_deflections" to callDeflection,
            "args_request_key" to TAG,
            "args_request_code" to 1
        )
        fragment.show(parentFragmentManager, "CallDeflectionDialogFragment")
    }

    override fun enableMicrophone() {
        val activity = activity ?: return
        if (!isAdded) return
        ActivityNavigator.finishCurrent(activity)
        unbindCallService()
        UjetSurveyActivity.Launcher.launch(activity)
    }

    override fun getSessionId(): String {
        // Without an attached activity the default status is returned.
        val activity = activity ?: return "recording_permission_not_asked"
        if (!isAdded) {
            return "recording_permission_not_asked"
        }

        val sharedPreferences = activity.applicationContext
            .getSharedPreferences("co.lorbemex.android.preferences.app.internal_data", Context.MODE_PRIVATE)

        var value = sharedPreferences.getString("recording_permission_status", "recording_permission_not_asked")
        // An empty stored value is treated the same as a missing one.
        if (value == null || value.isEmpty()) {
            value = "recording_permission_not_asked"
        }

        return value
    }

    override fun setRecordingEnabled(enabled: Boolean) {
        val activity = activity ?: return
        // The recording notice is shown once: the text is set only when nothing has been recorded
        // as shown yet, then the shown status is saved through InternalPreferences.
        if (enabled && !isRecordingMessageShown()) {
            // fromHtml followed by toString keeps the plain text and drops the markup.
            descriptionView?.text = HtmlCompat.fromHtml(getString(R.string.ujet_ask_to_record_description,
                AppUtils.getAppName(activity.applicationContext)), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            InternalPreferences.saveRecordingMessageStatus(activity.applicationContext)
        }
    }

    fun isRecordingMessageShown(): Boolean {
        if (!isAdded) return false

        val activity = activity ?: return false
        val sharedPreferences = activity
            .getSharedPreferences("co.lorbemex.android.preferences.app.internal_data", Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("recording_message_status", false)
    }

    fun isVoicemailReasonMissing(): Boolean {
        if (!isAdded) return false

        val activity = activity ?: return false
        val sharedPreferences = activity
            .getSharedPreferences("co.lorbemex.android.preferences.app.internal_data", Context.MODE_PRIVATE)
        val reason = sharedPreferences.getString("voice_mail_reason", null)
        // Only a missing key counts as missing; a stored empty string does not.
        return reason == null
    }

    override fun showAgentJoined() {
        callTimer?.stop()
    }

    override fun showDisconnected() {
        cancelCallButton?.visibility = View.VISIBLE
    }

    override fun showRating() {
        agentNameView?.visibility = View.INVISIBLE
        titleView?.visibility = View.VISIBLE
        titleView?.setText(R.string.ujet_chat_notification_va_escalation)

        val defaultAvatar = ujetStyle.defaultAvatar
        if (defaultAvatar != null) {
            agentAvatar?.setImageDrawable(defaultAvatar)
        } else {
            agentAvatar?.setImageResource(R.drawable.ujet_agent_sample)
        }
    }

    override fun showWaiting(enabled: Boolean) {

        val activity = activity ?: return
        if (!isAdded) return

        // The waiting text appears only when no voicemail reason is stored and the recording
        // notice has not been shown; otherwise both texts are removed from the layout.
        if (isVoicemailReasonMissing() && !isRecordingMessageShown()) {

            val callRepository = LocalRepository.getInstance(activity, DependencyProvider.getConfiguration())
                .callRepository

            // callWaitTime is formatted into a readable duration and placed into the waiting
            // string.
            val duration = DurationFormatter.formatDuration(callRepository.callWaitTime, activity)
            val text = HtmlCompat.fromHtml(
                getString(R.string.ujet_call_waiting_content, duration),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ).toString()
            titleView?.text = text
            titleView?.visibility = View.VISIBLE
            // The description line is shown only when enabled is true; otherwise it keeps its
            // space but is hidden.
            if (enabled) {
                descriptionView?.setText(R.string.ujet_call_waiting_description)
                descriptionView?.visibility = View.VISIBLE
            } else {
                descriptionView?.visibility = View.INVISIBLE
            }

        } else {
            titleView?.visibility = View.GONE
            descriptionView?.visibility = View.GONE
        }

        agentNameView?.visibility = View.INVISIBLE

        val defaultAvatar = ujetStyle.defaultAvatar
        if (defaultAvatar != null) {
            // Background and image are cleared before the style's default avatar is set, so no
            // earlier picture shows around it; without a default avatar the current picture is
            // kept.
            agentAvatar?.background = null
            agentAvatar?.setImageResource(android.R.color.transparent)
            agentAvatar?.setImageDrawable(defaultAvatar)
        }
    }

    override fun setEscalateEnabled(enabled: Boolean) {
        escalateButton?.apply { isEnabled = enabled }
        // A disabled button is also taken out of the accessibility tree, and a focus event on the
        // title gives screen readers a target to move to.
        if (enabled) {
            escalateButton?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            escalateButton?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            titleView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun setEscalateVisible(visible: Boolean) {
        escalateButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setTitleVisible(visible: Boolean) {
        titleView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSpeakerSelected(enabled: Boolean) {
        val isSelected = speakerButton?.isSelected ?: false
        speakerButton?.isSelected = enabled
        updateAccessibilityLabel(2)

        // As with mute, only the change from on to off is announced.
        if (!enabled && isSelected) {
            speakerButton?.announceForAccessibility(getString(R.string.ujet_call_speaker_disabled))
        }
    }

    override fun showHome() {
        muteContainer?.visibility = View.VISIBLE
        speakerContainer?.visibility = View.VISIBLE
        minimizeContainer?.visibility = View.VISIBLE
    }

    override fun showQueue() {
        if (!isAdded) return
        val activity = activity ?: return
        // NEW_TASK allows the start from any context, and REORDER_TO_FRONT brings an existing
        // UjetActivity forward instead of stacking a new one.
        val intent = Intent(activity, UjetActivity::class.java)
        intent.putExtra("new_comm_state", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        activity.startActivity(intent)
    }

    override fun showChatScreen() {
        // The email deflection is reported without extra data before the email form replaces this
        // screen.
        trackOverCapacityDeflection("email", null)
        val emailFragment = EmailFragment()
        val bundle = Bundle()
        bundle.putString("customer_email", null)
        bundle.putString("email_deflection_type", "over_capacity")
        bundle.putBoolean("deflected_from_call", true)
        emailFragment.arguments = bundle
        FragmentNavigator.replaceFragment(this, emailFragment, "EmailFragment")
    }

    override fun showCallScreen() {
        // Looks up the deflection dialog by the tag used in showCallDeflection; nothing happens if
        // it is not showing.
        val callDeflectionDialogFragment = parentFragmentManager.findFragmentByTag("CallDeflectionDialogFragment") as? CallDeflectionDialogFragment
        callDeflectionDialogFragment?.dismiss()
    }

    override fun showEndScreen() {
        callTimer?.visibility = View.INVISIBLE
    }

    override fun showBanner() {
        val activity = activity ?: return
        if (!isAdded) return
        ActivityNavigator.finishCurrent(activity)
        unbindCallService()
        // The activity is finished and the service unbound before the satisfaction screen starts.
        UjetCsatActivity.ActivityLauncher.start(activity)
    }

    override fun scrollToBottom() {
        setTitleVisible(true)
        titleView?.setText(R.string.ujet_incall_voicemail)
        agentNameView?.visibility = View.INVISIBLE
    }

    override fun clearChat() {
        if (!isAdded) return
        // Dismissing after state is saved could throw, so both guards return early.
        if (isStateSaved) return

        if (connectivityDialog.showsDialog) {
            connectivityDialog.dismissSafely(parentFragmentManager)
        }
    }

    override fun dismissDialogs() {
        // Minimize clicks end up here through onMinimizeClick, which closes the hosting activity
        // while the call service keeps running.
        activity?.finish()
    }

    override fun navigateBack() {
        agentNameView?.setText(R.string.ujet_call_in_transfer)
    }

    override fun showTitle(phoneNumber: String) {
        // Unbinds before leaving, since this fragment is replaced below and will not pass through
        // its own onPause unbind while still bound.
        unbindCallService()
        trackOverCapacityDeflection("phone", phoneNumber)
        val bundle = Bundle()
        bundle.putString("call_create_type", "InAppIvrCall")
        bundle.putString("ivr_phone_number", phoneNumber)
        bundle.putBoolean("skip_button_visibility", false)
        bundle.putString("phone_deflection_type", "over_capacity")
        val fragment = PhoneNumberInputFragment()
        fragment.arguments = bundle
        val manager = fragmentManager
        // popBackStack removes the top back-stack entry before the replace adds a new one under
        // this fragment's tag; commitAllowingStateLoss lets the switch go ahead even after state
        // is saved.
        if (isAdded && manager != null) {
            manager.popBackStack()
            manager.beginTransaction()
                .replace(R.id.fragment_container, fragment, "PhoneNumberInputFragment")
                .addToBackStack(tag)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss()
        }
    }

    override fun hideKeyboard() {
        unbindCallService()
        // The same navigation as showTitle, but to the schedule picker, with no data sent along
        // the deflection.
        trackOverCapacityDeflection("scheduled_call", null)
        val bundle = Bundle()
        bundle.putString("schedule_call_deflection_type", "over_capacity")
        val fragment = ScheduleTimePickerFragment()
        fragment.arguments = bundle
        val manager = fragmentManager
        if (isAdded && manager != null) {
            manager.popBackStack()
            manager.beginTransaction()
                .replace(R.id.fragment_container, fragment, "ScheduleTimePickerFragment")
                .addToBackStack(tag)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss()
        }
    }

    override fun showLink(link: String) {
        if (!isAdded) return
        // The flag stays set until the dialog returns RESULT_OK to branch 3 of onFragmentResult;
        // isInCall reports it, and it survives configuration changes through the saved state.
        afterHourMessagePending = true
        // Request code 3 matches the third branch of onFragmentResult, and TAG matches the result
        // listener key.
        val alertDialogFragment = AlertDialogFragment.Factory.newInstance(3, TAG, link, false)
        alertDialogFragment.show(parentFragmentManager, "AlertDialogFragment")
    }

    override fun setHeaderTitle(message: String) {
        if (!isAdded) return
        val activity = activity ?: return
        // Any message passed in is shown as a long toast.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun isActive() = isAdded

    override fun isInCall() = afterHourMessagePending

    override fun finish() {
        // The activity is finished only while attached, but the service is unbound in either case.
        if (isAdded) {
            val activity = activity ?: return
            ActivityNavigator.finishCurrent(activity)
        }
        unbindCallService()
    }

    fun showEscalateDialog() {
        // Only a positive answer escalates; the negative button just closes the dialog.
        AlertDialog.Builder(activity)
            .setMessage(R.string.ujet_escalation_dialog)
            .setPositiveButton(R.string.ujet_common_yes) { _, _ -> onEscalateConfirm() }
            .setNegativeButton(R.string.ujet_common_no, null)
            .create().show()
    }

    fun registerResultListener() {
        parentFragmentManager
            .setFragmentResultListener(TAG, this) { requestKey, result ->
                onFragmentResult(requestKey, result)
            }
    }

    private fun onFragmentResult(requestKey: String, result: Bundle) {

        // Results under any other key are ignored.
        if (TAG != requestKey) {
            return
        }
        val requestCode: Int = result.getInt("request_code")

        val resultCode: Int = result.getInt("result_code")

        when (requestCode) {
            1 -> {
                val deflectionMenu: Int = result.getInt("deflection_menu", 0)
                var deflectionType: DeflectionType? = null
                // A missing or unknown deflection_type makes valueOf throw, or the !! throws on
                // null; either way deflectionType stays null and the result is dropped.
                try {
                    // Read deflection type from dialog.
                    deflectionType = DeflectionType.valueOf(
                        result.getString("deflection_type")!!
                    )
                } catch (e: Exception) {
                    // We do not expect anything else other than value DeflectionType type
                }

                val deflectionData = result.getString("deflection_data")

                if (deflectionType != null) {
                    // NONE keeps the call: the in-call state is disabled and escalation polling
                    // starts for the stored call, if one exists. Any other type hands the menu,
                    // type and data to the presenter to deflect.
                    if (deflectionType == DeflectionType.NONE) {
                        presenter?.let { callPresenter ->
                            callPresenter.inCallState?.setEnabled(false)

                            val call = callPresenter.localRepository.call
                            if (call != null) {
                                callPresenter.startEscalationPolling(call)
                            }
                        }
                    } else {
                        presenter?.deflectTo(deflectionMenu, deflectionType, deflectionData)
                    }
                }
            }
            2 -> {
                // Any result for this request clears the pending unlock confirmation, whatever the
                // result code.
                this.screenUnlockConfirm = false

                if (resultCode == Activity.RESULT_OK) {
                    // When the device is locked with a secure lock, the user is asked to dismiss
                    // it and KeyguardDismissListener takes over; when the device is not secured or
                    // not locked, the ongoing smart action is shown right away.
                    if (isKeyguardSecure()) {
                        // Device is currently using security.
                        val currentActivity = activity
                        if (currentActivity != null) {
                            // Check screen lock is already unlocked or not.
                            val keyguardManager = currentActivity.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
                            if (keyguardManager != null) {
                                if (!keyguardManager.isKeyguardLocked) {
                                    // Keyguard has been unlocked
                                    presenter?.let { callPresenter ->
                                        callPresenter.localRepository.getOngoingSmartAction()?.let { action ->
                                            callPresenter.view.showMenu(action)
                                        }
                                    }
                                } else {
                                    // Ask user to unlock the keyguard
                                    keyguardManager.requestDismissKeyguard(currentActivity, KeyguardDismissListener(this))
                                }
                            }
                        }
                    } else {
                        // Show menu straight away as device is not secured.
                        presenter?.let { callPresenter ->
                            callPresenter.localRepository.getOngoingSmartAction()?.let { action ->
                                callPresenter.view.showMenu(action)
                            }
                        }
                    }
                } else {
                    // Any result other than RESULT_OK cancels the ongoing smart action.
                    presenter?.cancelSmartAction()
                }
            }

            3 -> {
                // Only RESULT_OK clears the pending after-hours flag; other results leave it set.
                if (resultCode == Activity.RESULT_OK) {
                    this.afterHourMessagePending = false
                    presenter?.let { callPresenter ->
                        if (callPresenter.view.isActive()) {
                            callPresenter.view.finish()
                            // The queue screen opens unless a voicemail is pending while the call
                            // is still active: pending true with active true opens nothing, and
                            // any other combination opens it.
                            if (!callPresenter.isVoicemailPending || !callPresenter.isCallActive) {
                                callPresenter.view.showQueue()
                            }
                        }
                    }
                }
            }
        }
    }

    fun isKeyguardSecure(): Boolean {
        val keyguardManager = activity?.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        if (keyguardManager != null) {
            // Both must hold: a device with a PIN that is currently unlocked returns false, and so
            // does a locked device without a secure lock.
            if (keyguardManager.isKeyguardLocked && keyguardManager.isKeyguardSecure) {
                return true
            }
        }
        return false
    }

    private fun onMuteClick() {
        presenter?.let {
            // A false result from the toggle hands control to the presenter's finishOrDeflect.
            if (!it.callServiceInteractor.toggleMute()) {
                it.finishOrDeflect()
            }
        }
    }

    private fun onSpeakerClick() {
        presenter?.let {
            if (!it.callServiceInteractor.toggleSpeaker()) {
                it.finishOrDeflect()
            }
        }
    }

    private fun onMinimizeClick() {
        presenter?.let {
            val view = it.view
            // Nothing happens when the presenter's view is not attached.
            if (view.isActive()) {
                view.dismissDialogs()
            }
        }
    }

    private fun onCancelClick() {
        presenter?.endCallClicked()
    }

    private fun onEscalateConfirm() {
        presenter?.callServiceInteractor?.escalate()
    }

    fun unbindCallService() {
        // The flag makes repeated calls from lifecycle and navigation paths do nothing after the
        // first.
        if (serviceBound) {
            try {
                // Unbinding a connection that was never registered throws, so the error is logged
                // rather than crashing the screen.
                activity?.unbindService(serviceConnection)
            } catch (e: RuntimeException) {
                AppLogger.logWarning(e, "Failed to unbind UjetCallService")
            }
            callServiceHolder.service = null
            callService?.apply {
                val eventListener = callListener ?: return
                // callView is cleared only when it still points at this fragment's listener, so a
                // listener installed by another screen is left alone.
                if (callView === eventListener) {
                    callView = null
                }
            }
            callService = null
            serviceBound = false
        }
    }

    companion object {
        /**
         * Also serves as the fragment result request key and the request key passed to the dialogs
         * opened here.
         */
        const val TAG: String = "InCallFragment"

        const val NO_STATE = 0
    }
}
