/*
 * Loads and formats the time slots offered for scheduling a call. loadInitialData starts a menu ID
 * lookup and a language lookup, each with a callback that receives this presenter.
 * requestTimeSlots needs both a language and a non-zero menu ID. It then shows the cached slots,
 * after a 200 ms delay when a positive initial index was given, or fetches slots from the menu's
 * time_slots endpoint. Fetched slot strings become local-time labels, and the first label gets a
 * tomorrow or day-count prefix. Most view calls check view.isActive first, so results that arrive
 * after the view is gone are dropped.
 */
package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.commons.util.MainLooper
import co.lorbemex.android.commons.util.TimeUtil
import co.lorbemex.android.data.LocalRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class ScheduleTimeSlotPresenter(
    private val context: Context,
    private val ujetContext: SessionPreferences,
    private val apiManager: ApiManager,
    internal val localRepository: LocalRepository,
    internal val view: ScheduleTimePickerView,
    private val useCaseHandler: UseCaseExecutor,
    private val getSelectedMenuId: LookupHandler,
    private val chooseLanguage: ConnectChatRequest,
    private val cachedScheduleCallTimeSlots: Array<String>,
    private val initialIndex: Int,
) {

    /**
     * The index preselected when slots are shown. It is set to initialIndex only when that value
     * is above 0, and otherwise stays 0.
     */
    internal var selectedIndex = 0

    /**
     * Holds the raw slot strings from the last fetch, or null when the fetch returned none. Only a
     * fetch sets it; showing the cached slots leaves it untouched.
     */
    var timeSlotLabels: Array<String>? = null

    /**
     * A value of 0 means no menu ID is known, and requestTimeSlots treats that as an error.
     */
    var menuId = 0

    var language: String? = null

    /**
     * Loading is shown before either lookup starts. The results come back through
     * SelectedMenuIdCallback and LanguageCallback.
     */
    fun loadInitialData() {
        if (view.isActive) {
            view.showLoading()
        }

        // Get menu ID
        useCaseHandler.executeOnIo(
            getSelectedMenuId,
            LookupHandler.QueryRequest(
                ujetContext.userEmail
            ),
            SelectedMenuIdCallback(this)
        )

        // Get language
        useCaseHandler.executeWithCallback(
            chooseLanguage,
            ConnectChatRequest.ConnectChatEvent(),
            LanguageCallback(this)
        )
    }

    fun requestTimeSlots() {
        // The language is checked first. A missing language returns with no view change, while a
        // missing menu ID shows an error.
        val language = language ?: return
        val menuId = menuId.takeIf { it != 0 }
        if (menuId == null) {
            if (view.isActive) {
                view.showError()
            }
            return
        }

        // A positive initialIndex takes precedence over both other branches. The cached slots are
        // then shown even if that array is empty.
        if (initialIndex > 0) {
            // Show the cached time slots with the initial selection after a short delay
            selectedIndex = initialIndex
            // The posted block checks isActive again, because the view may have gone away during
            // the 200 ms delay.
            MainLooper.postDelayed({
                if (view.isActive) {
                    view.showTimeSlots(cachedScheduleCallTimeSlots, selectedIndex)
                    view.enableNext()
                }
            }, 200)
        } else if (cachedScheduleCallTimeSlots.isEmpty()) {
            // No cached data, request time slots
            val request = HttpRequest.Builder(apiManager.baseUrl, "menus/{menuId}/time_slots", HttpMethod.Get)
                .withPathParam(menuId, "menuId")
                .withQueryParam(language, "lang")
                .build()
            apiManager.apiRunner.enqueue(request, Array<String>::class.java, object : ApiCallback<Array<String>> {
                override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Array<String>>) {
                    // A null body is treated as an empty array.
                    val timeSlots = response.body ?: emptyArray()
                    // Labels are built from the raw strings, so an empty response still yields a
                    // single no-available-time label.
                    val labels = formatTimeSlots(timeSlots)
                    // An empty response stores null rather than an empty array.
                    timeSlotLabels = timeSlots.takeIf { it.isNotEmpty() }

                    if (!view.isActive) {
                        return
                    }

                    view.showTimeSlots(labels, selectedIndex)
                    view.enableNext()
                }

                override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
                    if (!view.isActive) {
                        return
                    }

                    view.showError()
                }
            })
        } else {
            // Show cached time slots
            view.showTimeSlots(cachedScheduleCallTimeSlots, selectedIndex)
            view.enableNext()
        }
    }

    /**
     * Returns one label per slot, or a single message label when there are no slots. A slot that
     * TimeUtil cannot parse ends the loop, and that entry and all later entries stay null.
     */
    internal fun formatTimeSlots(timeSlots: Array<String>): Array<String?> {
        if (timeSlots.isEmpty()) {
            return arrayOf<String?>(context.getString(R.string.ujet_schedule_time_no_available_time))
        }

        val labels = arrayOfNulls<String>(timeSlots.size)
        for (index in timeSlots.indices) {
            val cursor = timeSlots[index]
            // Stop at the first time slot that can't be parsed
            val callDate = TimeUtil.parseTime(cursor) ?: return labels
            var callTime: String

            // Only the first slot gets a day prefix. Later slots show the time of day alone, even
            // when they fall on a different date.
            if (index == 0) {
                val now = Date()
                val localTZ = Calendar.getInstance().timeZone
                val nowCalendar = Calendar.getInstance(localTZ)
                nowCalendar.time = now
                // Both calendars are truncated to local midnight, so the day count compares dates
                // rather than times.
                nowCalendar[Calendar.HOUR_OF_DAY] = 0
                nowCalendar[Calendar.MINUTE] = 0
                nowCalendar[Calendar.SECOND] = 0
                nowCalendar[Calendar.MILLISECOND] = 0

                val callDateCalendar = Calendar.getInstance(localTZ)
                callDateCalendar.time = callDate
                callDateCalendar[Calendar.HOUR_OF_DAY] = 0
                callDateCalendar[Calendar.MINUTE] = 0
                callDateCalendar[Calendar.SECOND] = 0
                callDateCalendar[Calendar.MILLISECOND] = 0

                // Count days between now and first cursor
                var days = 0
                // Today is stepped forward one day at a time until it is no longer before the
                // slot's date. A Monday now and a Wednesday 9:00 slot give days = 2, and a slot on
                // an earlier date leaves days at 0.
                while (nowCalendar.before(callDateCalendar)) {
                    nowCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    days++
                }

                // Get formatted time
                val formatter = SimpleDateFormat(TIME_PATTERN, LocaleUtils.getLocale(context))
                formatter.timeZone = localTZ
                callTime = formatter.format(callDate)

                // A value of 0 keeps just the time, and 1 puts the time into the tomorrow string.
                // Larger values prefix the count, the ujet_time_days string and a space, for
                // example "2 " + label + " 9:00 AM".
                when (days) {
                    0 -> Unit
                    1 -> callTime = String.format(
                        context.getString(R.string.ujet_schedule_time_tomorrow),
                        callTime,
                    )

                    else -> callTime =
                        String.format(
                            Locale.US,
                            "%d %s ",
                            days,
                            context.getString(R.string.ujet_time_days),
                        ) + callTime
                }
            } else {
                val formatter = SimpleDateFormat(TIME_PATTERN, LocaleUtils.getLocale(context))
                formatter.timeZone = Calendar.getInstance().timeZone
                callTime = formatter.format(callDate)
            }
            labels[index] = callTime
        }
        return labels
    }

    companion object {
        /**
         * The hour has no leading zero and is followed by minutes and the AM/PM marker, for
         * example 9:05 PM.
         */
        private const val TIME_PATTERN = "h:mm a"
    }

}
