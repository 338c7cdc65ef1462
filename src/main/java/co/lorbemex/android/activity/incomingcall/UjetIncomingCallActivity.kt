/*
 * Shows an incoming scheduled-call screen and acts as the view for a ScheduledCallTimer presenter.
 * onCreate styles the layout, wires the accept and decline listeners, reads the call id and
 * incoming action from the intent, and builds the presenter with them. The presenter then drives
 * the screen through the IncomingCallView methods: showing the agent name, enabling buttons,
 * ringing, accepting, closing. A ringer-mode receiver restarts ringing in the new mode when the
 * device ringer changes. onNewIntent acts on accept or decline actions that arrive after creation.
 * onDestroy cancels the presenter's pending timeouts, unregisters the receiver and stops ringing.
 */
package co.lorbemex.android.activity.incomingcall

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.AcceptCallListener
import co.lorbemex.android.CallStatus
import co.lorbemex.android.CallStatusRequest
import co.lorbemex.android.ScheduledCallCancelCallback
import co.lorbemex.android.DeclineCallListener
import co.lorbemex.android.EndReason
import co.lorbemex.android.IncomingCallAction
import co.lorbemex.android.IncomingCallView
import co.lorbemex.android.InternalPreferences
import co.lorbemex.android.AppLogger
import co.lorbemex.android.R
import co.lorbemex.android.ScheduledCallTimer
import co.lorbemex.android.ActionHandler
import co.lorbemex.android.WebViewErrorHelper
import co.lorbemex.android.common.ui.CircleImageView
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.service.UjetCallService
import co.lorbemex.android.ui.style.UjetViewStyler

class UjetIncomingCallActivity @Keep constructor() : ActionBarHost(), IncomingCallView {

    /**
     * Registered in onCreate and unregistered in onDestroy; it does nothing unless isRinging is
     * set.
     */
    private val ringerModeReceiver = RingerModeReceiver()

    /**
     * These view fields are cleared in onDestroy, so the non-null assertions in the view methods
     * hold only before that point.
     */
    private var agentNameView: TextView? = null
    private var acceptButton: ImageButton? = null
    private var dismissButton: ImageButton? = null
    private var ringtone: Ringtone? = null
    private var vibrator: Vibrator? = null

    /**
     * Set after any ringer-mode handling, even when no sound or vibration actually started, and
     * cleared only by stopRinging.
     */
    private var isRinging = false

    /**
     * Built at the end of onCreate; onResume, onNewIntent and onDestroy all rely on it already
     * being set.
     */
    internal lateinit var presenter: ScheduledCallTimer
    /**
     * Stays null when the launching intent carries no action extra.
     */
    private var incomingCallStatus: IncomingCallAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ujet_activity_incoming_call)

        // Background
        findViewById<View>(R.id.background).setBackgroundColor(
            DependencyProvider.provideUjetStyle(this).primaryBackgroundColor
        )

        // Title
        val title = getString(R.string.ujet_incoming_call_title) + "..."
        (findViewById<TextView>(R.id.title)).also {
            it.text = title
            UjetViewStyler.overrideTypeface(DependencyProvider.provideUjetStyle(this), it)
            UjetViewStyler.stylePrimaryText(DependencyProvider.provideUjetStyle(this), it)
        }

        // Avatar
        (findViewById<CircleImageView>(R.id.agent_avatar)).also {
            // The style's default avatar replaces the layout image only when one is set; the
            // background and current image are cleared first.
            if (DependencyProvider.provideUjetStyle(this).defaultAvatar != null) {
                it.background = null
                it.setImageResource(android.R.color.transparent)
                it.setImageDrawable(DependencyProvider.provideUjetStyle(this).defaultAvatar)
            }
        }

        // Agent name
        agentNameView = findViewById<TextView>(R.id.agent_name).also {
            UjetViewStyler.overrideTypeface(DependencyProvider.provideUjetStyle(this), it)
            UjetViewStyler.styleSecondaryText(DependencyProvider.provideUjetStyle(this), it)
        }

        // Accept button
        acceptButton = findViewById<ImageButton>(R.id.accept_call).also {
            it.setOnClickListener(AcceptCallListener(this))
        }

        // Dismiss button
        dismissButton = findViewById<ImageButton>(R.id.dismiss_call).also {
            it.setOnClickListener(DeclineCallListener(this))
        }

        // Navigation bar color and orientation
        ActivityNavigator.colorizeNavigationBar(this, DependencyProvider.provideUjetStyle(this).colorPrimary)
        ActivityNavigator.lockOrientation(this)

        // Keep screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Registered for the whole lifetime of the activity, but it reacts only after ringing has
        // begun.
        registerReceiver(ringerModeReceiver, IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION))
        if (intent != null && intent.hasExtra(EXTRA_KEY_INCOMING_CALL_STATUS)) {
            incomingCallStatus = intent.getSerializableExtra(
                EXTRA_KEY_INCOMING_CALL_STATUS
            ) as IncomingCallAction?
        }

        // Clear notifications
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancel(NOTIFICATION_INCOMING_CALL_ACTIVITY)

        val deviceConfig = DependencyProvider.provideSessionPreferences(this)
        val localRepository = DependencyProvider.provideLocalRepository(applicationContext)
        val apiClient = DependencyProvider.provideApiManager(applicationContext)
        val useCaseHandler = DependencyProvider.provideUseCaseHandler()
        val menuRepo = DependencyProvider.provideMenuRepository(applicationContext)
        val actionHandler = ActionHandler(menuRepo)

        // A missing call id falls back to NO_VALUE (0).
        val callId = intent.getIntExtra(EXTRA_KEY_CALL_ID, NO_VALUE)
        // The presenter receives the action as it stood at creation; later updates from
        // onNewIntent change only this activity's field.
        val callStatus = incomingCallStatus
        presenter = ScheduledCallTimer(
            deviceConfig,
            localRepository,
            apiClient,
            this,
            useCaseHandler,
            actionHandler,
            callId,
            callStatus
        )
    }

    /**
     * Vibrate mode starts a repeating vibration, normal mode plays the default ringtone, and
     * silent mode starts neither. In every mode isRinging ends up true, so stopRinging and the
     * receiver treat the screen as ringing.
     */
    fun onRingerModeChanged(ringerMode: Int) {
        // Ignore media errors such as no ringtone
        var exception: Exception? = null
        if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            // The vibrator is kept so stopRinging can cancel the pattern, which repeats from index
            // 0 until cancelled.
            vibrator = (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.also { vibrator ->
                try {
                    // Start without a delay
                    // Vibrate for 800 milliseconds, then wait for 800 milliseconds
                    val effect = VibrationEffect.createWaveform(longArrayOf(800, 800), 0)
                    vibrator.vibrate(effect)
                } catch (e: Exception) {
                    exception = e
                }
            }
        } else {
            try {
                if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                    // getRingtone can return null, so play is called through a safe call and the
                    // field may stay null.
                    ringtone = RingtoneManager.getRingtone(
                        applicationContext,
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                    ).also {
                        it?.play()
                    }
                }
            } catch (e: Exception) {
                exception = e
            }
        }
        isRinging = true
    }

    /**
     * Each resource is released and its field nulled, so calling this again is harmless.
     */
    fun stopRinging() {
        vibrator?.let {
            it.cancel()
            vibrator = null
        }
        ringtone?.let {
            it.stop()
            ringtone = null
        }
        isRinging = false
    }

    /**
     * Override and do nothing to disable back button
     */
    override fun onBackPressed() {
        // nop
    }

    /**
     * Return true if the activity is not finishing and destroyed.
     *
     * @return false if activity is finishing or destroyed
     */
    override fun isActive(): Boolean {
        return !(isFinishing || isDestroyed)
    }

    override fun showAgentName(name: String) {
        // Throws if called after onDestroy has cleared the view.
        agentNameView!!.let {
            it.text = name
            it.visibility = View.VISIBLE
        }
    }

    override fun hideAgentName() {
        agentNameView!!.visibility = View.GONE
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        acceptButton!!.isEnabled = enabled
        dismissButton!!.isEnabled = enabled
    }

    /**
     * Show error message when call related service connection failed.
     */
    override fun showConnectFailed() {
        Toast.makeText(
            applicationContext,
            R.string.ujet_error_call_connect_fail_android,
            Toast.LENGTH_LONG
        )
            .show()
    }

    /**
     * Start ringing or vibrating according to the device ringer mode.
     */
    override fun syncRingerMode() {
        // Without an audio service the method returns and no ringing starts.
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager? ?: return
        onRingerModeChanged(audioManager.ringerMode)
    }

    override fun close() {
        // Skips the work when the activity is already finishing, so ringing is not stopped and
        // finishCallActivity is not called twice.
        if (isFinishing) {
            return
        }
        stopRinging()
        ActivityNavigator.finishCallActivity(this)
    }

    override fun acceptCall(callId: Int) {
        // Buttons are disabled before anything else to block a second tap; the call service is
        // then started in the foreground with the call id.
        setButtonsEnabled(false)
        stopRinging()
        ActivityNavigator.finishCallActivity(this)
        val serviceIntent = Intent(this, UjetCallService::class.java)
        serviceIntent.putExtra(EXTRA_KEY_CALL_ID, callId)
        ContextCompat.startForegroundService(this, serviceIntent)
    }

    override fun proceed() {
        setButtonsEnabled(false)
        stopRinging()
        ActivityNavigator.finishCallActivity(this)
        val timePickerIntent = Intent(this, UjetScheduleTimePickerActivity::class.java)
        // The deflection type is sent as null, so the time picker passes a null argument to its
        // fragment.
        timePickerIntent.putExtra(EXTRA_SCHEDULE_CALL_DEFLECTION_TYPE, null as String?)
        timePickerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        timePickerIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(timePickerIntent)
    }

    override fun openSupportScreen() {
        // Only records the recording-message status in internal preferences.
        InternalPreferences.saveRecordingMessageStatus(applicationContext)
    }

    override fun checkWebViewEnabled() {
        if (WebViewErrorHelper.isWebViewUnavailable(applicationContext)) {
            AppLogger.logWarningMessage("Web view is disabled")
            WebViewErrorHelper.showWebViewError(applicationContext)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without the extra, the previously stored action stays in place and is acted on again
        // below.
        if (intent.hasExtra(EXTRA_KEY_INCOMING_CALL_STATUS)) {
            incomingCallStatus = intent.getSerializableExtra(
                EXTRA_KEY_INCOMING_CALL_STATUS
            ) as IncomingCallAction?
        }
        // Clear notifications
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancel(NOTIFICATION_INCOMING_CALL_ACTIVITY)
        if (incomingCallStatus == IncomingCallAction.CallAccepted) {
            // view, callId and apiManager come from the presenter, and the view is touched only
            // while it is still active.
            presenter.apply {
                if (view.isActive()) {
                    view.openSupportScreen()
                    view.acceptCall(callId)
                }
            }
        } else if (incomingCallStatus == IncomingCallAction.CallDeclined) {
            presenter.apply {
                if (view.isActive()) {
                    view.setButtonsEnabled(false)
                }
                // A decline is reported as a failed call with the end user rejected reason;
                // ScheduledCallCancelCallback receives the presenter to handle the result.
                val statusRequest = CallStatusRequest(
                    CallStatus.Failed,
                    EndReason.EndUserRejected,
                    "The incoming scheduled call is canceled by end user"
                )
                apiManager.updateCall(callId, statusRequest, ScheduledCallCancelCallback(this))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter re-checks the call state on every resume, not only the first.
        presenter.onCallStateChanged()
    }

    override fun onDestroy() {
        agentNameView = null
        acceptButton = null
        dismissButton = null

        // Clear keep screen on
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The receiver is removed and ringing stopped here as well, since the activity can be
        // destroyed without close being called.
        unregisterReceiver(ringerModeReceiver)
        stopRinging()
        presenter.apply {
            // The presenter is marked canceled and every pending timeout callback is dropped (a
            // null token matches them all).
            isCanceled = true
            timeoutHandler?.removeCallbacksAndMessages(null)
        }
        // Clear notifications
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancel(NOTIFICATION_INCOMING_CALL_ACTIVITY)
        super.onDestroy()
    }

    private inner class RingerModeReceiver : BroadcastReceiver() {
        /**
         * A ringer change stops the current sound or vibration and starts again in the new mode. A
         * missing mode extra (-1) leaves the screen silent and isRinging false.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (!isRinging) {
                return
            }
            stopRinging()
            val ringerMode = intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, -1)
            if (ringerMode != -1) {
                onRingerModeChanged(ringerMode)
            }
        }
    }

    companion object {

        /**
         * Default call id when the intent has none.
         */
        private const val NO_VALUE = 0
        private const val EXTRA_KEY_CALL_ID = "call_id"
        private const val EXTRA_KEY_INCOMING_CALL_STATUS = "incoming_call_status"
        private const val EXTRA_SCHEDULE_CALL_DEFLECTION_TYPE = "schedule_call_deflection_type"
        private const val NOTIFICATION_INCOMING_CALL_ACTIVITY = 100013
    }
}
