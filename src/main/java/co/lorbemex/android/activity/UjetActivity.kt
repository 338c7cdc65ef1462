/*
 * Hosts the SDK's entry screen and implements SessionRestoreView, whose callbacks either replace
 * the root fragment through FragmentNavigator or finish this activity and start another activity
 * or service. SessionRestorePresenter is built in onCreate with this activity as its view and with
 * values that parseIntent reads from the launch intent. onCreate hands the call id and nonce to
 * the authenticator, and onNewIntent repeats the same steps for later intents. Session restore on
 * resume waits on permissionsResolved, which is set by the notification-permission request, its
 * denial dialog and the fragment result listener. Back handling from onKeyDown, the back
 * dispatcher and the up button ends in handleBack.
 */
package co.lorbemex.android.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.AppLogger
import co.lorbemex.android.AuthTokenManager
import co.lorbemex.android.BackPressCallback
import co.lorbemex.android.CallType
import co.lorbemex.android.ChannelType
import co.lorbemex.android.EmailFragment
import co.lorbemex.android.ExecutorHolder
import co.lorbemex.android.FragmentNavigator
import co.lorbemex.android.GetMenus
import co.lorbemex.android.SessionRestoreView
import co.lorbemex.android.LoadingStateFragment
import co.lorbemex.android.NotificationPermissionPrefs
import co.lorbemex.android.PermissionUtil
import co.lorbemex.android.R
import co.lorbemex.android.ResetUseCase
import co.lorbemex.android.SaveInAppIvrCallAction
import co.lorbemex.android.ServiceUtils
import co.lorbemex.android.SessionPreferences
import co.lorbemex.android.SessionRestorePresenter
import co.lorbemex.android.UseCaseExecutor
import co.lorbemex.android.UserDataCleaner
import co.lorbemex.android.WebViewErrorHelper
import co.lorbemex.android.app.call.inappivr.incall.UjetInAppIvrActivity
import co.lorbemex.android.app.call.incall.UjetCallActivity
import co.lorbemex.android.app.call.phonenumber.PhoneNumberInputFragment
import co.lorbemex.android.app.call.scheduled.call.UjetScheduledCallActivity
import co.lorbemex.android.app.channel.ChannelFragment
import co.lorbemex.android.app.chat.UjetChatActivity
import co.lorbemex.android.app.confirmation.ConfirmationDialogFragment
import co.lorbemex.android.app.csat.UjetCsatActivity
import co.lorbemex.android.app.survey.UjetSurveyActivity
import co.lorbemex.android.clean.presentation.entry.EntryFragment
import co.lorbemex.android.clean.presentation.menu.MenuFragment
import co.lorbemex.android.clean.presentation.psa.PsaFragment
import co.lorbemex.android.clean.presentation.webpage.WebPageFragment
import co.lorbemex.android.common.util.VoipAvailability
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider as Deps
import co.lorbemex.android.service.UjetCallService
import co.lorbemex.android.service.UjetChatService
import co.lorbemex.android.service.UjetInAppIvrCallService
import java.util.Locale

internal class UjetActivity : ActionBarHost(), SessionRestoreView {

    /**
     * Created once in onCreate with this activity as its view; later intents reach it only through
     * onNewIntent.
     */
    private var presenter: SessionRestorePresenter? = null
    /**
     * Authenticator from the dependency provider. Its nonce and callId are written here only
     * inside synchronized(session) blocks, so onCreate, onNewIntent and resetSession share one
     * lock.
     */
    private var session: AuthTokenManager? = null
    /**
     * Per-intent values filled by parseIntent, where null means the intent did not carry them.
     * parseIntent clears nonce, callId, fromDeepLink and newCommState first, so a later intent
     * never inherits them.
     */
    private var nonce: String? = null
    private var callId: Int? = null
    private var fromDeepLink: Boolean? = null
    /**
     * Unlike the fields around it, parseIntent does not reset this one: once an intent sets
     * ivr_mode, the value stays for later intents that omit it.
     */
    private var ivrMode: Boolean? = null
    private var newCommState: Boolean? = null
    /**
     * Created and checked in onCreate; onDestroy strips its references and nulls this field.
     */
    internal var voipAvailability: VoipAvailability? = null
    /**
     * Gates onResume's call to presenter.resumeIfEmpty. It becomes true once notification
     * permission is granted, a denied status is already stored, or the denial dialog has answered.
     */
    private var permissionsResolved = false

    /**
     * Listens for fragment results under the key "UjetActivity", the same key passed to the
     * notification ConfirmationDialogFragment. Results are forwarded together with the launcher so
     * the dialog's settings button can open a settings screen. The listener is bound to this
     * activity's lifecycle.
     */
    private fun registerResultListener(
        launcher: ActivityResultLauncher<Intent>
    ) {
        supportFragmentManager.setFragmentResultListener(
            "UjetActivity", this
        ) { requestKey: String, result: Bundle ->
            handleFragmentResult(this, launcher, requestKey, result)
        }
    }

    /**
     * Returns true only when a positive call id was found, so callers can rely on callId being
     * non-null after a true result. Deep-link data wins over the pstn_call_id extra. For example,
     * data ?call_id=42&nonce=ab sets callId 42, nonce ab and fromDeepLink true. Data ?call_id=x
     * falls through to the extra, and an extra of 7 then sets callId 7 with fromDeepLink false.
     */
    private fun parseIntent(intent: Intent?): Boolean {
        nonce = null
        callId = null
        fromDeepLink = null
        newCommState = null

        if (intent == null) {
            return false
        }

        if (intent.hasExtra("ivr_mode")) {
            ivrMode = intent.getBooleanExtra("ivr_mode", false)
        }

        if (intent.hasExtra("new_comm_state")) {
            newCommState = intent.getBooleanExtra("new_comm_state", false)
        }

        // fromDeepLink is set before validation. Data with a bad or missing call_id or nonce, and
        // no usable extra, therefore returns false with fromDeepLink still true.
        if (intent.data != null) {
            fromDeepLink = true
            val data = intent.data
            val nonce = data?.getQueryParameter("nonce")
            // A missing or non-numeric call_id becomes 0, which the check below rejects.
            val callId: Int = try {
                val value = data?.getQueryParameter("call_id")
                if (value != null) value.toInt() else 0
            } catch (e: NumberFormatException) {
                0
            }
            if (callId > 0 && nonce != null) {
                this.callId = callId
                this.nonce = nonce
                return true
            }
        }

        // Reached when there is no data or the deep link was incomplete; this path never sets
        // nonce.
        val callId = intent.extras?.getInt("pstn_call_id", 0) ?: 0
        if (callId > 0) {
            this.callId = callId
            fromDeepLink = false
            return true
        }
        return false
    }

    /**
     * Finishes first and then starts the survey activity. The original launch extras travel nested
     * under "ujet_activity_extras" so the next screen gets them as one bundle. showCsat and
     * openScheduledCall follow the same pattern.
     */
    override fun showSurvey() {
        finish()
        val intent = Intent(this, UjetSurveyActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val bundle = this.intent.extras
        if (bundle != null) {
            intent.putExtra("ujet_activity_extras", bundle)
        }
        startActivity(intent)
    }

    /**
     * On Android 12 and later, unless the configuration opts out, READ_PHONE_STATE must be granted
     * before the IVR screen opens. Otherwise the permission is requested with code 1, and
     * onRequestPermissionsResult calls this method again only on a grant. A denial leaves this
     * activity on screen with nothing started.
     */
    override fun openInAppIvr() {
        // ask the status of the phone state permission and check the config
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                !Deps.getConfiguration().ignoreReadPhoneStatePermission &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE), 1)
        } else {
            val intent = Intent(this, UjetInAppIvrActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Each show method replaces the root fragment under a fixed tag. onKeyDown looks up the tags
     * "LoadingStateFragment", "EmailFragment" and "PSA Fragment" to choose how back behaves.
     */
    override fun showChannel() {
        val f = ChannelFragment()
        val args = Bundle()
        args.putBoolean("fetch_menu_details", true)
        f.arguments = args
        FragmentNavigator.replaceRootFragment(this, f, "ChannelFragment")
    }

    override fun showCsat() {
        finish()
        val intent = Intent(this, UjetCsatActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val bundle = this.intent.extras
        if (bundle != null) {
            intent.putExtra("ujet_activity_extras", bundle)
        }
        startActivity(intent)
    }

    /**
     * Opens the top menu, id 0, with its tag built from the same id. faqEnabled is passed through
     * as faq_status, so showMainMenu enables the FAQ and showLoading does not.
     */
    override fun showMenu(faqEnabled: Boolean) {
        val fragment = MenuFragment()
        val args = Bundle()
        args.putInt("menu_id", 0)
        args.putBoolean("faq_status", faqEnabled)
        args.putBoolean("fetch_audible_messages", true)
        fragment.arguments = args
        FragmentNavigator.replaceRootFragment(this, fragment,
                MenuFragment.FragmentTags.buildTag(0))
    }

    /**
     * Finishes in both branches. If the chat service is not running, no chat screen starts and the
     * only trace is a warning log.
     */
    override fun openChat() {
        finish()
        if (!ServiceUtils.isServiceRunning(this, UjetChatService::class.java)) {
            // chat service is not running, send a warning log
            AppLogger.logWarningMessage("Try to start chat activity without chat service")
        } else {
            val intent = Intent(this, UjetChatActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        }
    }

    override fun openScheduledCall() {
        finish()
        val intent = Intent(this, UjetScheduledCallActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        if (this.intent.extras != null) {
            intent.putExtra("ujet_activity_extras", this.intent.extras)
        }
        startActivity(intent)
    }

    /**
     * Counts zero entries, while handleBack treats a single entry as the last one and finishes
     * instead of popping.
     */
    override fun isBackStackEmpty(): Boolean {
        return supportFragmentManager.backStackEntryCount == 0
    }

    override fun openCall() {
        finish()
        val intent = Intent(this, UjetCallActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
    }

    override fun showPsa() {
        val tag = "PSA Fragment"
        val f = PsaFragment()
        FragmentNavigator.replaceRootFragment(this, f, tag)
    }

    override fun stopInAppIvrService() {
        val intent = Intent(this, UjetInAppIvrCallService::class.java)
        stopService(intent)
    }

    /**
     * The channel type is passed by its enum name.
     */
    override fun showLoadingState(channelType: ChannelType) {
        val f = LoadingStateFragment()
        val args = Bundle()
        args.putString("channel_type", channelType.name)
        args.putBoolean("fetch_menu_details", true)
        f.arguments = args
        FragmentNavigator.replaceRootFragment(this, f, "LoadingStateFragment")
    }

    /**
     * The activity finishes first, and the call id rides on the service intent as call_id.
     * ContextCompat.startForegroundService uses startForegroundService on Android 8 and later, so
     * the service must put itself in the foreground soon after it starts.
     */
    override fun startCallService(callId: Int) {
        this.finish()
        val intent = Intent(this, UjetCallService::class.java)
        intent.putExtra("call_id", callId)
        ContextCompat.startForegroundService(this, intent)
    }

    override fun clearPending() {
    }

    /**
     * Pops only when more than one entry exists, so the root fragment is never popped; with one or
     * zero entries the activity finishes. Before popping, it sets the back-clicked flag and, when
     * the language screen is present, the ignore-next-focus flag for AccessibilityUtil.
     */
    private fun handleBack() {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.backStackEntryCount > 1) {
            AccessibilityUtil.setBackButtonClicked(true)
            if (fragmentManager.findFragmentByTag("LanguageFragment") != null) {
                AccessibilityUtil.setIgnoreNextButtonFocus(true)
            }
            fragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * Clears the deep-link credentials under the same lock that onCreate and onNewIntent use when
     * writing them, so a reset cannot interleave with a half-written nonce and callId pair.
     */
    override fun resetSession() {
        val session = session
        if (session != null) {
            synchronized(session) {
                session.nonce = null
                session.callId = 0
            }
        }
    }

    /**
     * Suppresses the exit animation on every finish, including the ones the show and open methods
     * issue before starting the next screen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * False once finishing has begun or the activity is destroyed; onNewIntent checks it before
     * opening the in-app IVR.
     */
    override fun isActive(): Boolean {
        return !this.isFinishing && !isDestroyed
    }

    override fun isEmpty(): Boolean {
        return FragmentNavigator.hasNoUjetFragments(this)
    }

    override fun showWebPage() {
        FragmentNavigator.replaceRootFragment(this,
                WebPageFragment(),
                "WebPageFragment".format(Locale.ENGLISH, 0))
    }

    override fun isInAppIvrServiceRunning(): Boolean {
        return ServiceUtils.isServiceRunning(this, UjetInAppIvrCallService::class.java)
    }

    /**
     * Order matters here. The session is prepared from the intent before the presenter is built.
     * The activity-result launcher is registered in this method because AndroidX requires
     * registration before the activity reaches STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ujet_activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(Deps.provideUjetStyle(this).colorPrimary)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.ujet_greeting_navigation_title).uppercase(Locale.getDefault())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.statusBarColor = Deps.provideUjetStyle(this).colorPrimaryDark
        session = Deps.provideAuthenticator(this)
        // A true result means callId is positive. The token is invalidated and authenticate is
        // called for both deep-link and pstn launches. The session's nonce and callId are written
        // only when a nonce exists. An empty nonce, as in ?call_id=5&nonce=, is stored as null
        // with callId 5.
        if (parseIntent(intent)) {
            val callId = callId
            if (callId != null) {
                session?.invalidateAuthToken()
                val nonce = nonce
                if (nonce != null) {
                    session?.let {
                        synchronized(it) {
                            it.nonce = if (TextUtils.isEmpty(nonce)) null else nonce
                            it.callId = callId
                        }
                    }
                }
                session?.authenticate()
            }
        }
        val deviceConfig: SessionPreferences = Deps.provideSessionPreferences(this)
        val localRepository = LocalRepository.getInstance(this, Deps.getConfiguration())
        val handler: UseCaseExecutor = Deps.provideUseCaseHandler()
        val action = SaveInAppIvrCallAction(Deps.provideIvrCallHandler(this))
        val resetUseCase = ResetUseCase(Deps.provideIvrCallHandler(this))
        val menusUseCase = GetMenus(Deps.provideMenuRepository(this),
                Deps.provideUserRepository(this))
        // The presenter receives the values parsed above; it sees later intents only through
        // onNewIntent.
        presenter = SessionRestorePresenter(this,
                deviceConfig,
                localRepository,
                handler,
                action,
                resetUseCase,
                menusUseCase,
                callId,
                fromDeepLink,
                ivrMode,
                newCommState)

        // Both statics are reset for each new instance, so a web-view error flag or response
        // callback set earlier does not carry into this screen.
        WebViewErrorHelper.webViewErrorShown = false
        UserDataCleaner.responseCallback = null
        val apiManager = Deps.provideApiManager(this)
        // The shared executor holder is created by the first instance that finds none and is
        // reused afterwards.
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = ExecutorHolder()
        }
        voipAvailability = VoipAvailability(this,
                apiManager,
                ExecutorHolder.instance.ioExecutor)
        voipAvailability!!.check()
        AccessibilityUtil.setBackButtonClicked(false)
        // Without notification permission, a stored "notification_permission_denied" status skips
        // the prompt and resolves permissions at once. Any other status clears the flag and, on
        // Android 13 and later, requests POST_NOTIFICATIONS with code 5. On earlier versions no
        // request is made here and the flag stays false.
        if (!PermissionUtil.hasNotificationPermission(this)) {
            val sharedPreferences = this.getSharedPreferences(
                    "co.lorbemex.android.preferences.app.internal_data", Context.MODE_PRIVATE)
            sharedPreferences.getString("notification_permission_status",
                    "notification_permission_not_asked").let {
                if (it == "notification_permission_denied") {
                    permissionsResolved = true
                } else {
                    permissionsResolved = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ActivityCompat.requestPermissions(this,
                                listOf(Manifest.permission.POST_NOTIFICATIONS).toTypedArray(),
                                5)
                    }
                }
            }
        } else {
            permissionsResolved = true
        }

        val launcher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onActivityResult(result)
        }

        registerResultListener(launcher)

        // Routes system back through the same handleBack that the up button uses.
        onBackPressedDispatcher.addCallback(BackPressCallback { handleBack() })
    }

    /**
     * Detaches everything the VoipAvailability object holds from this activity before the field
     * itself is dropped: context, API manager, executor and listener. Its view is also removed
     * from its parent layout. This runs before super.onDestroy.
     */
    override fun onDestroy() {
        val voipAvailability = this.voipAvailability
        if (voipAvailability != null) {
            voipAvailability.context = null
            voipAvailability.apiManager = null
            voipAvailability.executor = null
            if (voipAvailability.view?.parent is ViewGroup) {
                (voipAvailability.view?.parent as ViewGroup).removeView(voipAvailability.view)
            }
            voipAvailability.view = null
            voipAvailability.listener = null
        }
        this.voipAvailability = null
        super.onDestroy()
    }

    /**
     * Handles only the first BACK event of a press (repeatCount 0) and consumes it. Fragments are
     * checked in a fixed priority: a loading state closes the activity, the email screen defers to
     * its presenter, and the PSA screen is asked to exit with false. Anything else falls to
     * handleBack, and other keys get default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.repeatCount == 0) {
            AccessibilityUtil.setBackButtonClicked(true)
            val fragmentManager = supportFragmentManager
            if (fragmentManager.findFragmentByTag("LanguageFragment") != null) {
                AccessibilityUtil.setIgnoreNextButtonFocus(true)
            }
            val emailFragment = fragmentManager.findFragmentByTag("EmailFragment")
            val psaFragment = fragmentManager.findFragmentByTag("PSA Fragment")
            if (fragmentManager.findFragmentByTag("LoadingStateFragment") != null) {
                finish()
            } else if (emailFragment != null) {
                val fragment = emailFragment as EmailFragment
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment.presenter?.onBackPressed()
                }
            } else if (psaFragment != null) {
                (psaFragment as PsaFragment).requestExit(false)
            } else {
                handleBack()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * startIvrCall runs with false first and then, when fromDeepLink is set, again with that
     * value; each run opens the in-app IVR if this screen is active and its service is not
     * running.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // parseIntent resets the per-intent fields first, so only this intent's call id, nonce and
        // deep-link flag drive the steps below; the session update repeats the one in onCreate.
        if (parseIntent(intent)) {
            val callId = callId
            if (callId != null) {
                session?.invalidateAuthToken()
                val nonce = nonce
                if (nonce != null) {
                    session?.let {
                        synchronized(it) {
                            it.nonce = if (TextUtils.isEmpty(nonce)) null else nonce
                            it.callId = callId
                        }
                    }
                }
                session?.authenticate()
                presenter?.let {
                    it.startIvrCall(callId, false)
                    if (it.view.isActive() && !it.view.isInAppIvrServiceRunning()) {
                        it.view.openInAppIvr()
                    }
                }
                val fromDeepLink = fromDeepLink
                if (fromDeepLink != null) {
                    presenter?.let {
                        it.startIvrCall(callId, fromDeepLink)
                        if (it.view.isActive() && !it.view.isInAppIvrServiceRunning()) {
                            it.view.openInAppIvr()
                        }
                    }
                }
            }
            // ivr_mode reaches skipToMain only when this intent also carried a call id. Because
            // parseIntent does not clear ivrMode, the value may come from an earlier intent.
            val ivrMode = ivrMode
            if (ivrMode != null) {
                presenter?.skipToMain = ivrMode
            }
        }
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    /**
     * Request code 1 is the phone-state request from openInAppIvr, and code 5 is the notification
     * request from onCreate. An empty result array, as when the request is interrupted, changes
     * nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // if permission granted, start the in-app ivr
                if (grantResults.isNotEmpty() && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED) {
                    openInAppIvr()
                }
            }
            5 -> {
                if (grantResults.isNotEmpty()) {
                    when (grantResults[0]) {
                        PackageManager.PERMISSION_GRANTED -> {
                            permissionsResolved = true
                        }
                        // A denial does not resolve permissions yet. The dialog uses code 1008 and
                        // the "UjetActivity" key, so its answer arrives at handleFragmentResult,
                        // which sets the flag and resumes the session.
                        PackageManager.PERMISSION_DENIED -> {
                            val requestCode = 1008
                            val title = getString(R.string.ujet_permission_push_title)
                            val message = getString(R.string.ujet_permission_push_message)
                            val cancelLabel = getString(R.string.ujet_support_permission_settings)
                            val proceedLabel = getString(R.string.ujet_support_permission_proceed)

                            ConfirmationDialogFragment.Factory.newInstance(
                                    requestCode, "UjetActivity", title, message, cancelLabel, proceedLabel)
                                    .show(supportFragmentManager,
                                            "Confirmation Dialog Fragment")
                        }
                    }
                }
            }
        }
    }

    /**
     * Session restore waits until permissionsResolved is true, so while the notification prompt or
     * its dialog is pending, resuming does nothing. handleFragmentResult calls resumeSession
     * itself once the dialog answers.
     */
    override fun onResume() {
        super.onResume()
        if (permissionsResolved) {
            presenter?.resumeIfEmpty()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        handleBack()
        return true
    }

    override fun isCallServiceRunning(): Boolean {
        return ServiceUtils.isServiceRunning(this, UjetCallService::class.java)
    }

    /**
     * Whenever the base class accepts a title, it is replaced at once by the uppercased greeting,
     * so the action bar keeps showing that text; the base result is still returned.
     */
    override fun applyTitle(title: String): Boolean {
        val result = super.applyTitle(title)
        if (result) {
            supportActionBar?.title = getString(R.string.ujet_greeting_navigation_title).uppercase(Locale.getDefault())
        }
        return result
    }

    /**
     * Opens number entry for an in-app IVR call. The deflection type and scheduled date are put as
     * explicit nulls, so the keys exist but hold no value.
     */
    override fun showPhoneNumberInput() {
        val callType = CallType.InAppIvrCall
        val args = Bundle()
        args.putString("call_create_type", callType.name)
        args.putString("phone_deflection_type", null)
        args.putSerializable("scheduled_date", null)
        val f = PhoneNumberInputFragment()
        f.arguments = args
        FragmentNavigator.replaceRootFragment(this, f, "PhoneNumberInputFragment")
    }

    override fun showEntry() {
        val tag = "EntryFragment"
        val f = EntryFragment()
        FragmentNavigator.replaceRootFragment(this, f, tag)
    }

    // This SDK has no video call or sign-in screen of its own.
    override fun isVideoCallActive(): Boolean = false

    override fun isLoginRequired(): Boolean = false

    override fun isInCall(): Boolean = isCallServiceRunning()

    // The last branch of the restore order: nothing else was resumed, so a new session starts.
    override fun isRatingRequired(): Boolean = isEmpty()

    override fun showVideoCall() {
    }

    /**
     * Splash, welcome and login requests all lead to the entry screen; relogin is ignored.
     */
    override fun showSplash(relogin: Boolean) = showEntry()

    override fun showSplashScreen() = showEntry()

    override fun showWelcome() = showEntry()

    override fun showLogin() = showEntry()

    override fun showMainMenu() = showMenu(true)

    override fun showChannelOptions() = showChannel()

    /**
     * The redirection screen is the loading-state fragment for the given channel.
     */
    override fun showRedirection(channelType: ChannelType) = showLoadingState(channelType)

    // The menu of the host's key neither redirects nor offers channels: show it.
    override fun showLoading(loading: Boolean) {
        // The menu opens, without FAQ, only when loading has ended and no SDK fragment is shown.
        // showLoading(true), or any call while a fragment is shown, does nothing.
        if (!loading && isEmpty()) {
            showMenu(false)
        }
    }

    override fun showOngoingPsa() = showPsa()

    override fun showRating() = showCsat()

    override fun showInAppIvrCall() = openInAppIvr()

    override fun showCallScreen() = openCall()

    // The call screen is an activity of its own; there is nothing to hide here.
    override fun hideCallScreen() {
    }

    override fun showCallWaiting() = openScheduledCall()

    override fun resumeCall(callId: Int) = startCallService(callId)

    /**
     * A chat service that is running but flagged as stopping counts as not running.
     */
    override fun isChatServiceRunning(): Boolean {
        return ServiceUtils.isServiceRunning(this, UjetChatService::class.java) &&
                !UjetChatService.serviceStopping
    }

    /**
     * Starting from an Application context requires FLAG_ACTIVITY_NEW_TASK, since there is no
     * calling activity's task to join. REORDER_TO_FRONT brings an existing instance in the task
     * forward instead of stacking a new one.
     */
    object Launcher {
        fun launch(context: Application, ivrMode: Boolean) {
            val intent = Intent(context, UjetActivity::class.java)
            // This intent has no data and no pstn_call_id, so parseIntent returns false. A fresh
            // instance still passes ivr_mode to the presenter in onCreate, but onNewIntent does
            // not apply it to skipToMain.
            intent.putExtra("ivr_mode", ivrMode)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * The settings screen's result is not inspected; handleFragmentResult has already resolved
         * permissions by the time that screen returns.
         */
        private fun onActivityResult(result: ActivityResult) {
        }

        /**
         * Static, so the listener passes the activity explicitly. Only request code 1008 is acted
         * on; missing ints read as 0 and match nothing. With RESULT_OK, the first button opens
         * this app's notification settings, falling back to general settings if no activity
         * handles that action. The second button records the denial through
         * NotificationPermissionPrefs. Any answer, including a non-OK result, sets
         * permissionsResolved and resumes the session.
         */
        private fun handleFragmentResult(
                ujetActivity: UjetActivity,
                launcher: ActivityResultLauncher<Intent>,
                requestKey: String,
                result: Bundle
        ) {
            if ("UjetActivity" == requestKey) {
                val requestCode = result.getInt("request_code")
                val resultCode = result.getInt("result_code")

                val notificationRequestCode = 1008
                when(requestCode) {
                    notificationRequestCode -> {
                        if (resultCode == Activity.RESULT_OK) {
                            if (result.getBoolean("extras_first_button_clicked", false)) {
                                val intent = Intent()
                                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, ujetActivity.packageName)
                                try {
                                    launcher.launch(intent)
                                } catch (e: ActivityNotFoundException) {
                                    launcher.launch(Intent(
                                            Settings.ACTION_SETTINGS))
                                }
                            } else if (result.getBoolean("extras_second_button_clicked", false)) {
                                ujetActivity.applicationContext?.let {
                                    NotificationPermissionPrefs.saveNotificationPermissionDenied(it)
                                }
                            }
                        }
                        ujetActivity.permissionsResolved = true
                        ujetActivity.presenter?.resumeSession()
                    }
                }
            }
        }
    }
}
