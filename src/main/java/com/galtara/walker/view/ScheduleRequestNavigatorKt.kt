/*
 * Top-level helpers that the navigator calls. One formats a schedule's travel distance, and two
 * others dispatch a schedule to the drop-in bottom sheet or the API request. The dispatch is done
 * on whichever host type is passed, either `FeedFragment` or `FeedTaskDetailActivity`, and any
 * other type does nothing.
 */
package com.galtara.walker.view

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.galtara.walker.model.viewmodel.feedModel.Schedule
import com.galtara.walker.ui.fragment.DropInRequestConfirmBottomSheet
import com.galtara.walker.view.activity.FeedTaskDetailActivity
import com.galtara.walker.view.fragment.FeedFragment
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import timber.log.Timber

/**
 * Uses `street`, falls back to `square` when `street` is empty, and uses "0" when both are empty.
 * Commas are stripped before parsing. For example, "1,234.5" becomes "1234.50", and missing values
 * give "0.00".
 */
fun getTravelDistance(task: Schedule): String {
    val decimalFormat = DecimalFormat("####0.00", DecimalFormatSymbols(Locale.US))
    val street =
        if (TextUtils.isEmpty(task.travelDistance?.street)) task.travelDistance?.square else task.travelDistance?.street
    return decimalFormat.format(
        (if (street.isNullOrEmpty()) "0" else street).replace(",", "").toFloat()
    )
}


fun launchDropInScheduleDialog(
    selectedSchedule: Schedule,
    target: Any,
    etaLength : String? = null
) {
    // Fragments may have a null context. Other targets are cast to `Context`.
    val context =
        if (target is Fragment) target.context else target as Context
    if (context != null) {
        if (target is FeedFragment) {
            DropInRequestConfirmBottomSheet.show(target, selectedSchedule, etaLength)
        } else if (target is FeedTaskDetailActivity) {
            DropInRequestConfirmBottomSheet.show(target.supportFragmentManager, selectedSchedule, etaLength)
        }
    } else {
        Timber.e("context == null")
    }
}

fun requestSchedule(selectedSchedule: Schedule, target: Any) {
    if (target is FeedFragment) {
        target.requestScheduleFromApi(selectedSchedule)
    } else if (target is FeedTaskDetailActivity) {
        target.requestScheduleFromApi(selectedSchedule)
    }
}
