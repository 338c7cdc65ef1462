/*
 * Manages a scheduled call for the recording view. Cancelling marks the stored call as failed on
 * the server. Rescheduling either reopens the time picker or checks the call's status, and
 * resetting clears the stored call and preferred VoIP provider. showScheduledCallText builds the
 * label from the caller number, the time and a today, tomorrow or days word. View updates happen
 * only while view.isActive.
 */
package co.lorbemex.android

import android.content.Context
import android.content.res.Resources
import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.commons.util.TimeUtil
import co.lorbemex.android.data.LocalRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class ScheduledCallManager(
    private val context: Context,
    internal val view: RecordingView,
    internal val localRepository: LocalRepository,
    private val apiManager: ApiManager
) {

    /**
     * Once cancelCall sets this, later cancelCall calls on the same instance return at once, so
     * only one cancel request is sent.
     */
    private var canceling = false

    fun cancelCall() {
        if (canceling) {
            AppLogger.logDebug("Already canceling")
            return
        }
        canceling = true
        AppLogger.logDebug("cancel call")

        val call: Call? = localRepository.getCall()
        if (call == null) {
            resetCall()
            return
        }
        // The call is reported as Failed with EndUserCanceled. Success and failure both end in
        // resetCall, so the local state is cleared whatever the server answers.
        apiManager.updateCall(
            call.id, CallStatusRequest(
                CallStatus.Failed,
                EndReason.EndUserCanceled,
                "The scheduled call is canceled by end user"
            ),
            TaskCallbackAdapter(object : TaskCallback<Call> {
                override fun onTaskSuccess(result: Call) {
                    resetCall()
                }

                override fun onTaskFailure() {
                    resetCall()
                }
            })
        )
    }

    fun rescheduleCall() {
        val call = localRepository.getCall()

        // With no stored call, a stored value for IncomingCallCanceled lets the user pick a new
        // time. Without it, the state is reset.
        if (call == null) {
            val kvs =
                localRepository.getKVS(CallEvent.IncomingCallCanceled)
            if (kvs != null) {
                AppLogger.logDebug("reschedule call")
                localRepository.setCall(null)
                localRepository.setPreferredVoipProvider(null)
                if (view.isActive)
                    view.openTimePicker()
            } else
                resetCall()
            return
        }

        // With a stored call, its current status is fetched and handled by CallStatusCallback,
        // which receives this manager.
        apiManager.getCall(call.id, CallStatusCallback(this))
    }

    fun resetCall() {
        AppLogger.logDebug("clear and restart")
        localRepository.setCall(null)
        localRepository.setPreferredVoipProvider(null)
        if (view.isActive)
            view.onTimeSelected()
    }

    companion object {

        /**
         * The manager is passed in explicitly. A missing call or an unparsed scheduledAt leaves
         * the time blank and counts as today.
         */
        fun showScheduledCallText(manager: ScheduledCallManager) {
            val call = manager.localRepository.getCall()
            var text = manager.context.getString(R.string.ujet_scheduled_call_content)
            val targetName = call?.callerNumber
            val scheduled = call?.scheduledAt
            val time = TimeUtil.parseTime(scheduled)
            val locale: Locale = LocaleUtils.getLocale(manager.context)
            val cal = Calendar.getInstance()
            val tz = cal.timeZone
            val sdf = SimpleDateFormat("h:mm a", locale)
            sdf.timeZone = tz
            val timeStr = if (time != null) sdf.format(time) else ""
            var txtTime = ""
            var diffDay: Int
            val res: Resources
            diffDay = 0
            res = manager.context.resources
            val date = Date()
            if (time != null) {
                diffDay = 0
                // Both calendars are cut to midnight, and c1 steps forward a day at a time until
                // it is no longer before c2, so diffDay counts calendar days ahead. For example,
                // now at 23:00 and a call tomorrow at 01:00 gives 1. A time in the past gives 0.
                val c1 = Calendar.getInstance(Calendar.getInstance().timeZone)
                c1.time = date
                c1.set(Calendar.HOUR_OF_DAY, 0)
                c1.set(Calendar.MINUTE, 0)
                c1.set(Calendar.SECOND, 0)
                c1.set(Calendar.MILLISECOND, 0)
                val c2 = Calendar.getInstance(Calendar.getInstance().timeZone)
                c2.time = time
                c2.set(Calendar.HOUR_OF_DAY, 0)
                c2.set(Calendar.MINUTE, 0)
                c2.set(Calendar.SECOND, 0)
                c2.set(Calendar.MILLISECOND, 0)
                while (c1.before(c2)) {
                    c1.add(Calendar.DATE, 1)
                    diffDay++
                }
            }
            when {
                diffDay == 0 -> {
                    txtTime = res.getString(R.string.ujet_time_today)
                }
                diffDay == 1 -> {
                    txtTime = res.getString(R.string.ujet_time_tomorrow)
                }
                diffDay > 1 -> {
                    txtTime = res.getString(R.string.ujet_time_days)
                }
                else -> {
                    // No-ops
                }
            }
            // The format string gets the caller number and the combined time and day text, for
            // example "3:30 PM" followed by the tomorrow string.
            text = String.format(text, targetName, "$timeStr $txtTime")
            if (manager.view.isActive) {
                manager.view.setTimeText(text)
                manager.view.showButtons()
            }
        }
    }

}
