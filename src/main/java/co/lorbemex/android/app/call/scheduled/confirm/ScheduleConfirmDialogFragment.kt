/*
 * Confirms a scheduled call in a non-cancelable dialog backed by a RatePresenter that calls back
 * through ScheduleConfirmView. Each onResume asks the presenter to check the scheduled call, which
 * leads either to showScheduledCallAt filling in the time or to showNoScheduledCall finishing the
 * host. The continue button finishes the host, then lets the presenter choose a rating step, and
 * the rating callbacks clear the back stack before launching the CSAT or survey activity.
 */
package co.lorbemex.android.app.call.scheduled.confirm

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.text.HtmlCompat
import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.BaseDialogFragment
import co.lorbemex.android.R
import co.lorbemex.android.RatePresenter
import co.lorbemex.android.ScheduleConfirmView
import co.lorbemex.android.app.csat.UjetCsatActivity
import co.lorbemex.android.app.survey.UjetSurveyActivity
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.LocaleUtils.getLocale
import co.lorbemex.android.internal.DependencyProvider.getConfiguration
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Schedule confirm dialog screen
 */
internal class ScheduleConfirmDialogFragment @Keep constructor() : BaseDialogFragment(), ScheduleConfirmView {
    private var messageView: TextView? = null

    /**
     * Built in onCreate only when an activity is attached, and every use is null-safe.
     */
    private var presenter: RatePresenter? = null

    // ScheduleConfirmView api

    /**
     * Show the scheduled time
     *
     * @param scheduledTime the scheduled time
     */
    override fun showScheduledCallAt(scheduledTime: Date) {
        val hostActivity = activity ?: return

        val locale = getLocale(hostActivity)
        // The device's default time zone, so the time is shown in local clock time.
        val timeZone = Calendar.getInstance().timeZone
        // Example: a time at 14:05 local formats as "2:05 PM", with the AM/PM marker taken from
        // the app locale.
        val timeFormat = SimpleDateFormat("h:mm a", locale).apply {
            this.timeZone = timeZone
        }
        val time = timeFormat.format(scheduledTime)
        val stringResId = R.string.ujet_scheduled_call_confirm_content
        messageView?.text = HtmlCompat.fromHtml(
            getString(stringResId, time), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // getString without arguments returns the template with its placeholder unfilled; its
        // " <b>%s</b>" suffix is dropped and the time is appended after a space.
        messageView?.contentDescription = getString(stringResId).removeSuffix(" <b>%s</b>") + " " + time
    }

    override fun showNoScheduledCall() {
        if (isAdded) {
            activity?.finish()
        }
    }

    /**
     * Finishes the host if attached, repeats the same request through the presenter's view, and
     * then lets the presenter decide on a rating screen.
     */
    fun onDismissRequested() {
        showNoScheduledCall()
        presenter?.view?.showNoScheduledCall()
        presenter?.checkRateDialog()
    }

    override fun showRatePrompt() {
        val hostActivity = activity ?: return
        // Checked after the activity lookup, so both a missing activity and a detached fragment
        // skip navigation.
        if (!isAdded) {
            return  // return immediately if fragment is not attached to avoid crash
        }

        ActivityNavigator.clearBackStack(hostActivity)
        UjetCsatActivity.ActivityLauncher.start(hostActivity)
    }

    override fun showRateDialog() {
        val hostActivity = activity ?: return
        if (!isAdded) {
            return  // return immediately if fragment is not attached to avoid crash
        }

        ActivityNavigator.clearBackStack(hostActivity)
        UjetSurveyActivity.Launcher.launch(hostActivity)
    }

    /**
     * Same effect as showNoScheduledCall, since it finishes the host only while the fragment is
     * attached.
     */
    override fun finish() {
        if (isAdded) {
            activity?.finish()
        }
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    // Dialog api

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hostActivity = activity ?: return

        val localRepository = LocalRepository.getInstance(hostActivity, getConfiguration())
        presenter = RatePresenter(localRepository, this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = createDialogBuilder()
                .apply { layoutResId = R.layout.ujet_dialog_schedule_confirm }
                .withTitle(R.string.ujet_scheduled_call_confirm_title)
                .apply {
                    // Requires an attached activity, since activity!! throws otherwise; this
                    // unfilled template is shown until showScheduledCallAt sets the formatted
                    // text.
                    description = activity!!.resources.getString(R.string.ujet_scheduled_call_confirm_content)
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER
                }
                .setCancelable(false)
                .build()

        messageView = dialog.findViewById<TextView>(R.id.description)?.apply {
            setTextColor(ujetStyle().colorText)
            setTypeface(ujetStyle().typeFace, Typeface.BOLD)
        }

        // Unlike the description lookup, this one is not null-safe, so the layout must contain
        // these views.
        dialog.findViewById<ImageView>(R.id.icon).apply {
            setImageResource(R.drawable.ujet_ic_check)
            setColorFilter(ujetStyle().colorPrimary)
        }

        dialog.findViewById<FancyButton>(R.id.next_button).run {
            UjetViewStyler.stylePrimaryButton(ujetStyle(), this)
            setOnClickListener {
                presenter?.run {
                    if (view.isActive()) {
                        // The host is finished before checkRateDialog, so a rating screen that the
                        // presenter triggers opens after this screen is closing.
                        view.finish()
                        checkRateDialog()
                    }
                }
            }
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messageView = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the shown time or the finish is refreshed each time the screen
        // returns to the foreground.
        presenter?.checkScheduledCall()
    }
}
