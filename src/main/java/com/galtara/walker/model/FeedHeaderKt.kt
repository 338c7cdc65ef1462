/*
 * Binds a feed header item onto a ConstraintLayout header view and reads its text back. bindData
 * passes a FeedHeader to setTimeOrDateTime, which fills the date label through setDate and then
 * sets the time or ASAP state through setTime. Two layouts share this code: one with a
 * decorationTime view, and a sticky one with decorationTimeSticky and decorationTimeNext. Which
 * path runs depends on whether findViewById finds decorationTime.
 */
package com.galtara.walker.model

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galtara.walker.R
import com.galtara.walker.model.helper.FeedItem
import com.galtara.walker.view.item.FeedListStickyDecoration

import java.util.Date

import timber.log.Timber

import app.image.setHidden
import app.image.setVisibilityFromBoolean

import app.util2.formatRelativeDayOrDate
import app.util2.formatTimeTwelveHour
import app.util2.parseTimeOnDate

private fun ConstraintLayout.setDate(date: Date?) = setDate(date, false)

private fun ConstraintLayout.setDate(date: Date?, shouldAbbreviate: Boolean) {
    // A null date leaves the label empty; otherwise the today string is passed to
    // formatRelativeDayOrDate along with the abbreviation flag.
    findViewById<TextView>(R.id.decorationDate).text = date?.let {
        val now = resources.getString(R.string.today)
        date.formatRelativeDayOrDate(now, shouldAbbreviate).orEmpty()
    }.orEmpty()
}


fun ConstraintLayout.bindData(feedItem: FeedItem?) {
    when (feedItem) {
        null -> {
            Timber.tag("UUU").i("feedItem == null")
            // A null item collapses this view to zero height.
            layoutParams.height = 0
        }

        is FeedHeader -> {
            setTimeOrDateTime(feedItem.date, feedItem.time, feedItem.isAsap)
        }

        else -> {
            Timber.tag("LLLLL").i("feedItem is NOT a FeedHeader")
        }
    }
}

fun ConstraintLayout.getDateTime(): String {
    val dateText = findViewById<TextView>(R.id.decorationDate).text
    var timeText: CharSequence
    // A null decorationTime means the sticky layout, so the result joins the current and next time
    // texts.
    if (findViewById<View>(R.id.decorationTime) != null)
        timeText = findViewById<TextView>(R.id.decorationTime).text
    else {
        timeText = "${findViewById<TextView>(R.id.decorationTimeSticky).text} next: ${findViewById<TextView>(R.id.decorationTimeNext)?.text} "
    }
    return "$dateText $timeText"
}

val FeedHeader?.headerType: FeedListStickyDecoration.HeaderType
    get() {
        return FeedListStickyDecoration.HeaderType.headerType(this?.isTimeOnly, this?.isAsap)
    }

private fun ConstraintLayout.setTime(time: String, isAsap: Boolean) {
    // In ASAP mode the ASAP view shows and the time view hides, and the hidden view keeps its
    // earlier text.
    findViewById<View>(R.id.decorationAsap).setVisibilityFromBoolean(isAsap)

    if (findViewById<View>(R.id.decorationTime) != null) {
        findViewById<View>(R.id.decorationTime).setHidden(isAsap)
        if (!isAsap) {
            findViewById<TextView>(R.id.decorationTime).text = time.formatTimeTwelveHour()
        }
    } else {
        findViewById<View>(R.id.decorationTimeSticky).setHidden(isAsap)
        if (!isAsap) {
            findViewById<TextView>(R.id.decorationTimeSticky).text = time.formatTimeTwelveHour()
        }
    }


}

fun ConstraintLayout.setTimeOrDateTime(date: Date?, time: String, isAsap: Boolean) {
    // setDate gets the date with time already applied, and abbreviation turned on.
    setDate(date?.let { date.parseTimeOnDate(time) }, true)
    setTime(time, isAsap)
}
