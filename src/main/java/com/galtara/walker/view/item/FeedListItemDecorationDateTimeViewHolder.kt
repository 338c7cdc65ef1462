/*
 * Shows a feed header's date and either its time or an ASAP marker in a decoration row. Assigning
 * a FeedHeader to walk calls setTimeOrDateTime. That method merges the header's date with its time
 * string to build the date label, and formats the time string on its own. The layout may provide
 * decorationTime or, failing that, decorationTimeSticky, and bindTime writes to whichever is
 * present.
 */
package com.galtara.walker.view.item

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.image.hidden
import app.image.setVisibilityFromBoolean
import app.util2.formatRelativeDayOrDate
import app.util2.formatTimeTwelveHour
import app.util2.parseTimeOnDate
import com.galtara.walker.R
import com.galtara.walker.databinding.ItemDecorationDateTimeBinding
import com.galtara.walker.model.FeedHeader
import com.galtara.walker.model.helper.FeedItem
import com.galtara.walker.view_model.TaskType
import com.galtara.walker.view_model.WalkType
import java.util.Date

class FeedListItemDecorationDateTimeViewHolder(val view: ItemDecorationDateTimeBinding) : RecyclerView.ViewHolder(view.root), FeedListViewHolderWalk {

    /**
     * Null and non-FeedHeader values are ignored: the field and the shown text keep whatever the
     * last header set.
     */
    override var walk: FeedItem? = null
        set(feedItem) {
            if (feedItem == null) {
                return
            }
            if (feedItem is FeedHeader) {
                field = feedItem
                // Time-only headers pass a null date, so the date label is cleared to an empty
                // string.
                setTimeOrDateTime(if (feedItem.isTimeOnly) null else feedItem.date, feedItem.time, feedItem.isAsap)
            }
        }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var detailData: Bundle
    var taskType: TaskType = TaskType.NONE
    var walkType: WalkType = WalkType.NONE

    fun setTimeOrDateTime(date: Date?, time: String, isAsap: Boolean) {
        val dateTime = date?.parseTimeOnDate(time)

        bindDate(dateTime, true)
        bindTime(time, isAsap)
    }

    private fun bindDate(date: Date?, shouldAbbreviate: Boolean) {
        view.apply {
            // The today string is the relative label for the current day; a null date gives "".
            decorationDate.text = date?.formatRelativeDayOrDate(root.resources.getString(R.string.today), shouldAbbreviate) ?: ""
        }
    }

    private fun bindTime(time: String, isAsap: Boolean) {
        view.apply {
            decorationAsap.setVisibilityFromBoolean(isAsap)
            // The run block yields Unit, never null, so the elvis branch runs only when
            // decorationTime itself is null.
            decorationTime?.run {
                // For ASAP the time view is hidden, leaving its previous text, and decorationAsap
                // is shown instead.
                hidden = isAsap
                if (!isAsap) {
                    text = time.formatTimeTwelveHour()
                }
            } ?: decorationTimeSticky.run {
                hidden = isAsap
                if (!isAsap) {
                    decorationTimeSticky.text = time.formatTimeTwelveHour()
                }
            }
        }
    }
}
