/*
 * Defines the task kinds the app handles, each tied to a numeric id, an optional API slug and the
 * resource ids used by feed and detail screens. A display title is built by pairing an entry's own
 * title resource with a WalkType's title resource, and getDetailTile adds the details suffix to
 * that title. The companion finds entries by id through an id map, by slug, or by a linear id
 * scan, and falls back to NONE when nothing matches.
 */
package com.galtara.walker.view_model

import android.content.res.Resources
import app.image.formatStringWithIds
import app.util2.EnumValueLookup
import com.galtara.walker.R
import timber.log.Timber

/**
 * Resource id fields use 0 for unset, which resolveTitle checks for titleResId, and length
 * defaults to -1. Several fields are var, so changing one alters that shared enum constant for
 * every caller.
 */
enum class TaskType constructor(val id: Int,
                                val displayTips: Boolean = false,
                                var length: Int = -1,
                                var feedIconResId: Int = 0,
                                var feedColorResId: Int = 0,
                                val type: TaskSubType = TaskSubType.NOT_SET,
                                val set: TaskSet = TaskSet.ONE,
                                var detailIcon1ResId: Int = 0,
                                var detailIcon2ResId: Int = 0,
                                var infoIconResId: Int = 0,
                                // walks default to the generic walk title
                                var titleResId: Int = if (type == TaskSubType.WALK) R.string.b_walk else 0,
                                var detailText1ResId: Int = 0,
                                var detailText1AltResId: Int = 0,
                                var detailText2ResId: Int = 0,
                                val apiSlug: String? = null,
                                val brandedDisplay: String? = null,
                                val genericName: String? = null) {

    NONE( -1, length = -1),
    POTTY_BREAK(3, false, 10, feedColorResId = R.color.taskPotty, type = TaskSubType.WALK, titleResId = R.string.b_walk),
    TWENTY_MINUTE_WALK(12, true, 20, type = TaskSubType.WALK, titleResId = R.string.b_walk,
        apiSlug = "walk_express", brandedDisplay = "20 Min Walk", genericName = "Express Walk"),

    SINGLE_WALK(1, true, 30, type = TaskSubType.WALK, titleResId = R.string.b_walk,
        apiSlug = "walk", brandedDisplay = "30 Min Walk", genericName = "Classic Walk"),

    DELUXE_WALK(4, true, 60, type = TaskSubType.WALK, titleResId = R.string.b_walk,
        apiSlug = "walk_deluxe", brandedDisplay = "60 Min Walk", genericName = "Deluxe Walk"),

    RECURRING_MULTI_DAY(6, true, 60, feedColorResId = R.color.taskExcursion, set = TaskSet.MULTIPLE),

    /**
     * Shares id 2 with MEET_GREET. The companion's id map keeps the later entry, MEET_GREET, while
     * getTypeFromWalkTypeId returns the first in declaration order, MEET_GREET_WALK.
     */
    MEET_GREET_WALK(2, false,  30,
        apiSlug = "meet_and_greet_plus_walk", brandedDisplay = "M&G + 20 Min Walk"),

    TEST_WALK(5, false),
    BATH(7),
    GROOMING(8),
    PUPPIES(9),
    MEET_GREET(2, false,  20, R.drawable.ic_meet_greet_dog_24, R.color.taskMeet, detailText1ResId = R.string.detailWhatMeet,
        detailIcon1ResId =  R.drawable.ic_meet_greet_dog, apiSlug = "meet_and_greet", brandedDisplay = "Meet & Greet"),
    SITTING(10, true, length = 0, feedIconResId = R.drawable.ic_overnight_24, feedColorResId = R.color.taskOvernight, type = TaskSubType.CARE,
            detailIcon1ResId = R.drawable.ic_overnight, titleResId = R.string.b_sitting,
            detailText1ResId = R.string.detailWhatSitting,
            apiSlug = "sitting", brandedDisplay = "Sitting", genericName = "Sitting"),


    BOARDING(11, true, length = 0, feedIconResId = R.drawable.ic_overnight_24, feedColorResId = R.color.taskOvernight,
            detailIcon1ResId = R.drawable.ic_overnight, type = TaskSubType.CARE, titleResId = R.string.b_boarding,
            infoIconResId = R.drawable.ic_info, detailIcon2ResId = R.drawable.ic_driving,
            detailText1ResId = R.string.detailWhatBoarding,
            detailText2ResId = R.string.detailWhatOvernightPickup,
            apiSlug = "boarding", brandedDisplay = "Boarding", genericName = "Boarding"),

    PREMIUM_FOOD(13),
    IN_HOME_TRAINING(14, false,  60, R.drawable.icon_training_fill_for_available_walk_list, R.color.wagDsmBlue5,
        type = TaskSubType.TRAINING, titleResId = R.string.b_in_home_training,
        apiSlug = "training", brandedDisplay = "Training", genericName = "In-Home Training"),
    DAYCARE_PRIVATE(15),
    DAYCARE_GROUP(16),
    KIBBLE_FOOD(17),
    SWAG(18),
    FANNY_SHIPPING(19),
    EXPRESS_DROP_IN(22, false, 20, R.drawable.ic_drop_in_24, R.color.taskDropIn, type = TaskSubType.CARE, titleResId = R.string.express_drop_in_visit,
        apiSlug = "drop_in", brandedDisplay = "20 Min Drop-in", genericName = "Express Drop-in"),
    WAG_DROP_IN(26, false,  30, R.drawable.ic_drop_in_24, R.color.taskDropIn, type = TaskSubType.CARE, titleResId = R.string.wag_drop_in_visit,
        apiSlug = "drop_in_30_min", brandedDisplay = "30 Min Drop-in", genericName = "Classic Drop-in"),
    DELUXE_DROP_IN(25, false, 60, R.drawable.ic_drop_in_24, R.color.taskDropIn, type = TaskSubType.CARE, titleResId = R.string.deluxe_drop_in_visit,
        apiSlug = "drop_in_deluxe", brandedDisplay = "60 Min Drop-in", genericName = "Deluxe Drop-in"),
    VET_QA(23, false, 24, R.drawable.ic_pill_icon_vet_qa, R.color.wagDsmPurple1, type = TaskSubType.VET_QA, titleResId = R.string.b_vet_qa,
        apiSlug = "vet_chat", brandedDisplay = "Vet Consultation", genericName = "Vet Consultation"),

    /**
     * These seven entries all share id 37 and differ only by brandedDisplay. The associateBy map
     * resolves 37 to TRANSPORTATION, while getTypeFromWalkTypeId resolves it to
     * SPECIALITY_SERVICES. None has an apiSlug, so getTypeFromSlug never returns them.
     */
    SPECIALITY_SERVICES (37, brandedDisplay ="Specialty Services"),
    SPECIALTY_SERVICES_GROOMING(37, brandedDisplay ="Grooming"),
    EXCURSION(37, brandedDisplay = "Excursion"),
    MISC(37, brandedDisplay = "Misc"),
    MEDICAL(37, brandedDisplay = "Medical"),
    HOME_CARE(37, brandedDisplay = "Home-care"),
    TRANSPORTATION(37, brandedDisplay = "Transportation"),


    MYSTERY(999);

    // walks and drop-ins combine the walk type's title with their own title
    private fun resolveTitle(walkType: WalkType, res: Resources): String {
        // The drop-ins are named here because their type is CARE, not WALK. When titleResId is 0,
        // the generic R.string.walk is passed as the second id instead.
        val titleStr = if (type == TaskSubType.WALK ||
            this == TaskType.EXPRESS_DROP_IN || this == TaskType.DELUXE_DROP_IN || this == TaskType.WAG_DROP_IN) {
            res.formatStringWithIds(walkType.titleStringResId, if (titleResId == 0) R.string.walk else titleResId)
        } else {
            // Other kinds get no walk-type part. A missing title is logged and yields an empty
            // string instead of calling getString with 0.
            if (titleResId != 0) res.getString(titleResId)
            else {
                Timber.e("taskType.titleResId == 0 $this")
                ""
            }
        }
        return titleStr
    }

    /**
     * Builds a details heading from resolveTitle's result. If the title begins with the visit
     * string, ignoring case, every occurrence of that string is removed case-insensitively and the
     * details string is appended with no space. Otherwise a space separates the title and the
     * details string. An empty title is returned unchanged, so a bare details heading is never
     * produced.
     */
    fun getDetailTile(walkType: WalkType, res: Resources): String {
        var title = resolveTitle(walkType, res)
        if (title.isNotEmpty()) {
            title = if (title.startsWith(res.getString(R.string.visit), true)) {
                title.replace(res.getString(R.string.visit), "",true) + res.getString(R.string.details)
            } else {
                "$title ${res.getString(R.string.details)}"
            }
        }
        return title
    }

    /**
     * True only for the three drop-in entries, the same set that resolveTitle formats like walks.
     */
    val isDropIn get() = (this == TaskType.EXPRESS_DROP_IN || this == TaskType.WAG_DROP_IN || this == TaskType.DELUXE_DROP_IN)

    override fun toString(): String {
        return """TaskType(
	id=$id $name,
	displayTips=$displayTips
	length=$length,
	feedIconResId=$feedIconResId,
	feedColorResId=$feedColorResId,
	type=$type,
	set=$set,
	detailIcon1ResId=$detailIcon1ResId,
	detailText1ResId=$detailText1ResId,
	detailText2ResId=$detailText2ResId)"""
    }

    /**
     * The lookup base class receives an id-to-entry map; with repeated ids, associateBy keeps the
     * last entry declared.
     */
    companion object: EnumValueLookup<Int, TaskType>(TaskType.values().associateBy({it.id}, {it})) {

        // Compares apiSlug ignoring case and returns the first entry in declaration order. Entries
        // with a null apiSlug never match, because slug is non-null. For example, "WALK" gives
        // SINGLE_WALK, while "bath" gives NONE.
        fun getTypeFromSlug(slug: String): TaskType {
            for (taskType in values()) {
                if (taskType.apiSlug.equals(slug, ignoreCase = true)) {
                    return taskType
                }
            }
            return TaskType.NONE
        }

        // A linear scan over all entries, so for a shared id it returns the earliest declared
        // entry. An unknown id such as 20 yields NONE, never null.
        fun getTypeFromWalkTypeId(walkTypeId: Int): TaskType {
            for (taskType in values()) {
                if (taskType.id == walkTypeId) {
                    return taskType
                }
            }
            return TaskType.NONE
        }
    }
}
