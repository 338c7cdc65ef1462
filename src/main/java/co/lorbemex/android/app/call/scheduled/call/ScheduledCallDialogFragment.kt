/*
 * Shows a non-cancelable scheduled call dialog and serves as the RecordingView for a
 * ScheduledCallManager built in onCreate, passing its done callbacks on to the host activity
 * through OnScheduledCallListener. The description starts as loading text, and the retry and back
 * buttons stay hidden until the RecordingView calls fill in the time and reveal them. Only while
 * the fragment is resumed, a local "connect_call" receiver closes the host when a broadcast names
 * the call stored in the local repository. The host must implement OnScheduledCallListener, which
 * onAttach enforces.
 */
package co.lorbemex.android.app.call.scheduled.call

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.text.HtmlCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.BaseDialogFragment
import co.lorbemex.android.CallTypeCodes
import co.lorbemex.android.InternalPreferences
import co.lorbemex.android.R
import co.lorbemex.android.RecordingView
import co.lorbemex.android.ScheduledCallManager
import co.lorbemex.android.activity.incomingcall.UjetScheduleTimePickerActivity
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.internal.DependencyProvider.getConfiguration
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler

/**
 * Scheduled Call Dialog screen
 */
internal class ScheduledCallDialogFragment @Keep constructor() : BaseDialogFragment(), RecordingView {
    /**
     * Styled label that shows loading text until setTimeText replaces it with HTML-formatted time
     * text.
     */
    private var descriptionView: TextView? = null
    private var positiveButton: FancyButton? = null // BACK
    private var negativeButton: FancyButton? = null // RETRY

    /**
     * Created in onCreate with this fragment as its view; it stays null if no context is available
     * then, and every use is null-safe.
     */
    private var presenter: ScheduledCallManager? = null
    private var listener: OnScheduledCallListener? = null

    private val callReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only broadcasts whose callType maps to 2 through CallTypeCodes.fromName are handled;
            // every other connect_call broadcast is ignored.
            if (CallTypeCodes.fromName(intent.getStringExtra("callType")) == 2) {
                // A missing callId extra reads as 0, which then has to match the stored call's id
                // to have any effect.
                val callId = intent.getIntExtra("callId", 0)

                presenter?.let { manager ->
                    val call = manager.localRepository.call
                    // Finishes only for the call currently held in the repository, and only while
                    // the manager's view is still attached.
                    if (call != null && call.id == callId && manager.view.isActive()) {
                        manager.view.finish()
                    }
                }
            }
        }
    }

    internal interface OnScheduledCallListener {
        fun onScheduledCallDone()
    }

    override fun openTimePicker() {
        // Returns without navigating if the host is not an ActionBarHost.
        val hostActivity = activity as? ActionBarHost ?: run {
            return
        }
        // The back stack is cleared before the picker starts, so the picker is not stacked on top
        // of this screen.
        ActivityNavigator.clearBackStack(hostActivity)

        hostActivity.startActivity(Intent(
            hostActivity,
            UjetScheduleTimePickerActivity::class.java
        ).apply {
            putExtra("schedule_call_deflection_type", null as String?)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // REORDER_TO_FRONT brings an existing picker activity to the front instead of stacking
            // a second copy.
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        })
    }

    override fun onTimeSelected() {
        listener?.onScheduledCallDone()
    }

    override fun onScheduleAccepted() {
        listener?.onScheduledCallDone()
    }

    override fun dismissDialog() {
        // Finishing the host also removes this dialog; dismiss is used only when no activity is
        // attached.
        activity?.run {
            finish()
        } ?: run {
            dismiss()
        }
    }

    override fun finish() {
        activity?.finish()
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    override fun showButtons() {
        negativeButton?.visibility = View.VISIBLE
        positiveButton?.visibility = View.VISIBLE
    }

    // Dialog api

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the listener fails right away with a clearer message,
            // rather than failing later when a done callback fires.
            listener = activity as OnScheduledCallListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "$activity should implement OnScheduledCallListener"
            )
        }
    }

    /**
     * Uses the context's LocalRepository instance and the API manager from DependencyProvider to
     * build the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx = context ?: return
        val localRepository = LocalRepository.getInstance(ctx, getConfiguration())
        presenter = ScheduledCallManager(ctx, this, localRepository, DependencyProvider.provideApiManager(ctx))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = createDialogBuilder()
            .apply { layoutResId = R.layout.ujet_dialog_scheduled_call }
            .withTitle(R.string.ujet_scheduled_call_confirm_title)
            .apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            .setCancelable(false)
            .apply { gravity = Gravity.CENTER }
            .build()

        descriptionView = dialog.findViewById<TextView>(R.id.schedule_description)?.apply {
            UjetViewStyler.styleSecondaryText(ujetStyle(), this)
            text = activity?.getString(R.string.ujet_common_loading)
            gravity = Gravity.CENTER
        }
        negativeButton = dialog.findViewById<FancyButton>(R.id.buttonNagative)?.apply {
            // Hidden until showButtons; INVISIBLE rather than GONE keeps the dialog layout the
            // same size when they appear.
            visibility = View.INVISIBLE
            UjetViewStyler.styleSecondaryButton(ujetStyle(), this)
            setOnClickListener {
                onRetryClick(this)
            }
        }
        positiveButton = dialog.findViewById<FancyButton>(R.id.buttonPositive)?.apply {
            visibility = View.INVISIBLE
            UjetViewStyler.stylePrimaryButton(ujetStyle(), this)
            setOnClickListener {
                onCloseClick(this)
            }
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views are released here so the fragment holds no references to a destroyed dialog
        // layout.
        descriptionView = null
        positiveButton = null // BACK
        negativeButton = null // RETRY
    }

    override fun onPause() {
        val ctx = activity ?: return
        // Pairs with the registration in onResume, so no broadcasts reach this fragment while it
        // is paused.
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(callReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returning from the time picker, before the receiver is
        // registered.
        presenter?.rescheduleCall()

        val ctx = activity ?: return
        LocalBroadcastManager.getInstance(ctx).registerReceiver(callReceiver, IntentFilter("connect_call"))
    }

    // Click on RETRY
    private fun onRetryClick(view: View) {
        presenter?.run {
            // The UI updates run only while the view is attached, but cancelCall runs either way.
            if (this.view.isActive()) {
                this.view.showButtons()
                this.view.clearCallNotification()
            }
            cancelCall()
        }
    }

    // Click on CLOSE
    private fun onCloseClick(view: View) {
        presenter?.run {
            if (this.view.isActive()) {
                this.view.finish()
            }
        }
    }

    // RecordingView api

    override fun setTimeText(timeString: String) {
        descriptionView?.text = HtmlCompat.fromHtml(timeString, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Gravity switches from the centered loading layout to the default alignment for the
        // formatted time text.
        descriptionView?.gravity = Gravity.NO_GRAVITY
    }

    override fun clearCallNotification() {
        if (!isAdded) {
            return // return immediately if fragment is not attached to avoid crash
        }

        val ctx = activity?.applicationContext ?: return
        // Uses the application context so that clearing preferences does not depend on the
        // activity itself.
        InternalPreferences.clearSavedState(ctx)
    }
}
