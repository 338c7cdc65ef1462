/*
 * Decides which screen the app opens on launch and starts app-wide services. onCreate and
 * onNewIntent both call routeUser, initNewRelic and storeAdvertisingId, but only onCreate records
 * the app-opened event. onStart also builds a Branch session and requests the pay-to-promote
 * state. routeUser chooses between the dev server picker, login, a connection error dialog or a
 * feature-flag fetch. Whichever way that fetch ends, featureFlagsCallback opens DrawerActivity
 * with the launching intent's extras.
 */
package com.galtara.walker.view.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.newrelic.agent.android.NewRelic
import com.galtara.walker.Application
import com.galtara.walker.BuildConfig
import com.galtara.walker.R
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.manager.BranchManager
import com.galtara.walker.manager.SegmentEventsManager
import com.galtara.walker.model.viewmodel.PayToPromoteViewModel
import com.galtara.walker.model.viewmodel.PayToPromoteViewModelFactory
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.DevSelectorActivity
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.ui.activity.LoginActivity
import com.galtara.walker.util.NetworkUtil
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SplashActivity : BaseActivity() {

    private val segmentEventsManager = SegmentEventsManager(Application.getInstance().applicationContext)

    companion object {
        // NEW_TASK combined with CLEAR_TASK discards any activities already in the task, so the
        // splash starts as the only activity in it.
        fun createIntent(context: Context) = Intent(context, SplashActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /**
     * The factory receives the Kotlin API client and the persistent data manager; the viewModels
     * delegate creates the view model on first access and keeps it across configuration changes.
     */
    private val payToPromoteLazy: PayToPromoteViewModel by viewModels {
        PayToPromoteViewModelFactory(
            apiClientKotlin,
            persistentDataManager,
        )
    }

    private val payToPromoteViewModel: PayToPromoteViewModel
        get() = payToPromoteLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        routeUser()
        initNewRelic()
        storeAdvertisingId()
        recordAppOpened()
    }

    /**
     * Repeats routing when a new intent reaches an existing instance, but does not record the
     * app-opened event again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        routeUser()
        initNewRelic()
        storeAdvertisingId()
    }

    override fun onStart() {
        super.onStart()

        val branch = BranchManager(this, sessionManager, eventsManager)
        branch.buildSessionFromOnStart()

        // Fetch the pay-to-promote state for the current user
        payToPromoteViewModel.getPayToPromoteState(persistentDataManager.userId)
    }

    /**
     * Reads NR_TOKEN from the application's manifest meta-data and starts New Relic with it. A
     * missing package entry, or an absent meta-data bundle that makes getString throw, is caught
     * and only logged, so startup continues without monitoring.
     */
    private fun initNewRelic() {
        try {
            val app = application
            val packageManager = packageManager
            val appInfo = packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            val bundle = appInfo.metaData
            val token = bundle.getString("NR_TOKEN")

            NewRelic.withApplicationToken(token)
                    .withLoggingEnabled(true)
                    .withLogLevel(4)
                    .start(this)

        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e("Failed to init New Relic, NameNotFound: ${e.message}")
        } catch (e: NullPointerException) {
            Timber.e("Failed to init New Relic, NullPointer: ${e.message}")
        }
    }

    /**
     * Sends the app-opened event at most once per 24 hours, and a stored -1 counts as never
     * recorded. For example, a stored time of 1,000,000 ms gives a target of 87,400,000 ms. An
     * open at 50,000,000 sends nothing, while one at 90,000,000 sends the event and stores
     * 90,000,000.
     */
    private fun recordAppOpened() {
        val app = Application.getInstance()
        val time = System.currentTimeMillis()

        if (persistentDataManager == null) return

        val appOpenedTime = persistentDataManager.getLong("App Opened Time")
        val targetTime = appOpenedTime + TimeUnit.DAYS.toMillis(1)

        val isAppOpenNotYetRecorded = persistentDataManager.getLong("App Opened Time") == -1L
        if (isAppOpenNotYetRecorded || time >= targetTime) {
            persistentDataManager.setLong("App Opened Time", time)
            segmentEventsManager.logAppOpenedEvent(app.appVersion)
        }
    }

    /**
     * Starts the given intent and closes the splash screen
     */
    private fun launchActivity(intent: Intent, messageCaller: String) {
        Timber.d("SplashActivity: Launching via $messageCaller")
        startActivity(intent)
        finish()
    }

    /**
     * Kept as a field so that the WeakReference passed to fetchWalkerFeatures points at an object
     * this activity holds strongly; both callbacks copy the splash intent's extras onto the
     * DrawerActivity intent.
     */
    private val featureFlagsCallback = object : RequestListener() {
        override fun onError(response: Any?) {
            Timber.e("fetchWalkerFeatures onError")
            // Just fall through to the basic Main Activity if the features fetch fails
            val extras = intent?.extras
            val nextIntent = Intent(this@SplashActivity, DrawerActivity::class.java)
            if (extras != null) {
                nextIntent.putExtras(extras)
            }
            // Only the failure path sets FLAG_ACTIVITY_CLEAR_TOP; the success path starts
            // DrawerActivity without extra flags.
            nextIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            launchActivity(nextIntent, "featureFlagsCallback.onError")
        }

        override fun onSuccess(response: Any) {
            Timber.v("fetchWalkerFeatures onSuccess")
            val extras = intent?.extras
            val nextIntent = Intent(this@SplashActivity, DrawerActivity::class.java)
            if (extras != null) {
                nextIntent.putExtras(extras)
            }
            launchActivity(nextIntent, "featureFlagsCallback.onSuccess")
        }
    }

    /**
     * Runs the blocking advertising id lookup on the IO dispatcher, and any exception yields an
     * empty id instead of propagating.
     */
    private suspend fun fetchAdvertisingId(): String? = withContext(Dispatchers.IO) {
        // Advertising Id
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(this@SplashActivity).id
        } catch (exception: Exception) {
            ""
        }
    }

    private fun storeAdvertisingId() {
        // Uses a new scope that is not tied to the activity, so the write can complete after the
        // splash closes; it runs again on every onNewIntent.
        CoroutineScope(Dispatchers.IO).launch {
            val advertisingId = fetchAdvertisingId()
            persistentDataManager.setAdvertisingId(advertisingId.toString())
            Timber.i("advertising id: $advertisingId")
        }
    }

    private fun routeUser() {
        // A build other than release without a server picked yet opens the server picker first.
        if (BuildConfig.BUILD_TYPE != "release" && persistentDataManager.getString(PersistentDataManager.USER_ENDPOINT).isNullOrEmpty()) {
            navigationManager.startActivityAndCloseCurrent(this, DevSelectorActivity::class.java)
            return
        }
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (sessionManager.isLoggedIn) {
                // Retrieve the features that are currently turned on
                featureFlagsManager.fetchWalkerFeatures(WeakReference<RequestListener>(featureFlagsCallback))

                // Check to see if we should submit FCM token to the server again
                val deviceTokenFromIntent: String? = sessionManager?.walker?.androidDeviceToken
                val currentDeviceToken: String? = persistentDataManager?.userDeviceTokenForFcm
                // Any difference, including one token being null and the other not, triggers a
                // resend, while two null tokens compare equal and skip it.
                if (deviceTokenFromIntent != currentDeviceToken) {
                    updateFCMLatestTokenToServer()
                }
            } else {
                navigationManager.startActivityAndCloseCurrent(this, LoginActivity::class.java)
            }
        } else {
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_connection))
        }
    }
}
