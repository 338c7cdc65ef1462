/*
 * Enumerates the scheduling kinds a task can have, each with feed and detail icons, a background
 * color and explanatory string resources. Its title resource is combined with TaskType's own title
 * when titles are built. The companion builds an id-to-entry map for lookup by numeric id.
 */
package com.galtara.walker.view_model

import app.util2.EnumValueLookup
import com.galtara.walker.R

enum class WalkType constructor(
    val id: Int,
    val feedIconResId: Int,
    val detailIcon1ResId: Int,
    val backgroundColorId: Int,
    val detailString1ResId: Int,
    val detailString2ResId: Int = 0,
    val detailIcon2ResId: Int = 0,
    val infoIconResId: Int = 0,
    val titleStringResId: Int = 0) {
    /**
     * Unset optional resources are 0. Only RECURRING supplies a second detail string, a second
     * icon and an info icon.
     */
    ON_DEMAND(1, R.drawable.ic_asap_24, R.drawable.ic_asap, R.color.taskAsap, R.string.detailWhatTypeOnDemand, titleStringResId = R.string.detailWhatTypeTitleOnDemand),
    RECURRING(2, R.drawable.ic_recurring_24, R.drawable.ic_recurring, R.color.taskRecurring,
        R.string.detailWhatTypeRecurring, R.string.detailWhatRecurringMeet, R.drawable.ic_meet_greet,
        R.drawable.ic_info,R.string.detailWhatTypeTitleRecurring),
    MULTI_DAY(3, R.drawable.ic_multi_day_24, R.drawable.ic_multi_day, R.color.taskMultiDay, R.string.detailWhatTypeMulti, titleStringResId = R.string.detailWhatTypeTitleMulti),
    /**
     * NONE has no first detail string (0) but still provides a title resource for combined titles.
     */
    NONE(4, R.drawable.ic_none, R.drawable.ic_none, R.color.taskCardTypeBackground,0, titleStringResId = R.string.detailWhatTypeTitleNone);

    override fun toString(): String {
        return """BookedType(
	id=$id $name,
	feedIconResId=$feedIconResId,
	detailIcon1ResId=$detailIcon1ResId,
	backgroundColorId=$backgroundColorId,
	detailString1ResId=$detailString1ResId
	detailString2ResId=$detailString2ResId)"""
    }

    companion object: EnumValueLookup<Int, WalkType>(WalkType.values().associateBy({it.id}, {it}))
}
