/*
 * Maps each kind of booked service to its TaskType and to the string and drawable resources the UI
 * shows for it, with constructor defaults supplying the plain walk resources. The companion finds
 * a type by its TaskType id and falls back to NONE. The instance helpers sort types into
 * categories and resolve display strings from Resources or Context.
 */
package com.galtara.walker.view_model

import android.content.Context
import android.content.res.Resources

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import app.image.formatStringWithIds
import app.util2.EnumValueLookup

import com.galtara.walker.R
import com.galtara.walker.model.Walk

import java.util.Locale

/**
 * The defaults describe a 30-minute walk. typeNameFullId defaults to the entry's own typeNameId,
 * so an entry that overrides only typeNameId also changes its full name.
 */
enum class BookedType(
        val taskType: TaskType,
        @StringRes val typeNameId: Int = R.string.walk,
        @DrawableRes val iconId: Int = R.mipmap.ic_30min,
        @DrawableRes val completedId: Int = R.mipmap.ic_30min_completed,
        @DrawableRes val canceledId: Int = R.mipmap.ic_30min_canceled,
        @StringRes val inProgressTitleId: Int = R.string.walk_now,
        @StringRes val upcomingTitleId: Int = R.string.walk_upcoming,
        @StringRes val typeNameFullId: Int = typeNameId,
        @StringRes val inProgressId: Int = R.string.walking
) {

    /**
     * NONE is the fallback for ids with no match, and it uses the generic service wording.
     */
    NONE(
            taskType = TaskType.NONE,
            typeNameId = R.string.service,
            inProgressId = R.string.caring_for),

    WALK(
            taskType = TaskType.SINGLE_WALK,
            typeNameFullId = R.string._30_minute_walk),

    DELUXE_WALK(
            taskType = TaskType.DELUXE_WALK,
            iconId = R.mipmap.ic_60min,
            completedId = R.mipmap.ic_60min_completed,
            canceledId = R.mipmap.ic_60min_canceled,
            typeNameFullId = R.string.deluxe_walk),

    TWENTY_MINUTE_WALK(
            taskType = TaskType.TWENTY_MINUTE_WALK,
            iconId = R.mipmap.ic_20min,
            completedId = R.mipmap.ic_20min_completed,
            canceledId = R.mipmap.ic_20min_cancelled,
            typeNameFullId = R.string._20_minute_walk),

    /**
     * typeNameFullId inherits this walk name as well, because it defaults to typeNameId.
     */
    RECURRING_MULTI_DAY(
            taskType = TaskType.RECURRING_MULTI_DAY,
            typeNameId = R.string.walk),

    /**
     * MEET does not set typeNameFullId, so the default takes its typeNameId and its full name
     * becomes the service string.
     */
    MEET(
            taskType = TaskType.MEET_GREET,
            typeNameId = R.string.service,
            iconId = R.mipmap.ic_meet,
            completedId = R.mipmap.ic_meet_completed,
            canceledId = R.mipmap.ic_meet_canceled),

    BREAK(
            taskType = TaskType.POTTY_BREAK,
            typeNameId = R.string.service,
            iconId = R.mipmap.ic_10min,
            completedId = R.mipmap.ic_10min_completed,
            canceledId = R.mipmap.ic_10min_canceled,
            typeNameFullId = R.string.potty_break,
            inProgressId = R.string.caring_for),

    TEST(
            taskType = TaskType.TEST_WALK,
            typeNameFullId = R.string.test_walk),

    SITTING(
            taskType = TaskType.SITTING,
            typeNameId = R.string.sitting,
            inProgressTitleId = R.string.sitting_now,
            upcomingTitleId = R.string.walk_sitting_upcoming,
            inProgressId = R.string.sitting),

    BOARDING(
            taskType = TaskType.BOARDING,
            typeNameId = R.string.boarding,
            inProgressTitleId = R.string.boarding_now,
            upcomingTitleId = R.string.walk_boarding_upcoming,
            inProgressId = R.string.boarding),

    /**
     * The three drop-in entries share icons, typeNameId and inProgressId. They differ only in
     * their TaskType and their title strings, and isDropIn lists all three.
     */
    DROP_IN(
            taskType = TaskType.EXPRESS_DROP_IN,
            typeNameId = R.string.drop_in,
            iconId = R.mipmap.ic_drop_in,
            completedId = R.mipmap.ic_drop_in_completed,
            canceledId = R.mipmap.ic_drop_in_canceled,
            inProgressTitleId = R.string.express_drop_in_in_progress,
            upcomingTitleId = R.string.upcoming_express_drop_in,
            inProgressId = R.string.caring_for),

    DELUXE_DROP_IN(
            taskType = TaskType.DELUXE_DROP_IN,
            typeNameId = R.string.drop_in,
            iconId = R.mipmap.ic_drop_in,
            completedId = R.mipmap.ic_drop_in_completed,
            canceledId = R.mipmap.ic_drop_in_canceled,
            inProgressTitleId = R.string.deluxe_drop_in_in_progress,
            upcomingTitleId = R.string.upcoming_deluxe_drop_in,
            inProgressId = R.string.caring_for),

    WAG_DROP_IN(
            taskType = TaskType.WAG_DROP_IN,
            typeNameId = R.string.drop_in,
            iconId = R.mipmap.ic_drop_in,
            completedId = R.mipmap.ic_drop_in_completed,
            canceledId = R.mipmap.ic_drop_in_canceled,
            inProgressTitleId = R.string.wag_drop_in_in_progress,
            upcomingTitleId = R.string.upcoming_wag_drop_in,
            inProgressId = R.string.caring_for),

    IN_HOME_TRAINING(
            taskType = TaskType.IN_HOME_TRAINING,
            typeNameId = R.string.in_home_training,
            inProgressTitleId = R.string.in_home_training_in_progress,
            upcomingTitleId = R.string.in_home_upcoming_training,
            inProgressId = R.string.in_home_training),

    VET_QA(
            taskType = TaskType.VET_QA,
            typeNameId = R.string.vet_qa);

    /**
     * The lookup map is keyed by TaskType id. If two entries shared an id, associateBy would keep
     * the later one.
     */
    companion object : EnumValueLookup<Int, BookedType>(values().associateBy { it.getId() }) {
        // A null lookup result becomes NONE, so callers always receive a type.
        fun getTypeFromWalkId(walkTypeId: Int) = BookedType.fromValue(walkTypeId) ?: NONE
    }

    /**
     * This uses typeNameFullId, so WALK gives the 30-minute name rather than the short walk name.
     */
    fun getBookedTypeName(resources: Resources) = resources.getString(typeNameFullId)
    /**
     * Lowercasing follows the device's default locale.
     */
    fun getBookedTypeLowercase(resources: Resources) = getBookedTypeName(resources).lowercase(Locale.getDefault())

    fun getId() = taskType.id

    fun isDropIn() = this == DROP_IN || this == DELUXE_DROP_IN || this == WAG_DROP_IN

    fun isInHomeTraining() = this == IN_HOME_TRAINING

    fun isMeetAndGreet() = this == MEET

    /**
     * Only SITTING and BOARDING count as overnight.
     */
    fun isOvernight() = this == SITTING || this == BOARDING

    /**
     * This matches the same single entry as isInHomeTraining.
     */
    fun isTraining() = this == IN_HOME_TRAINING

    fun isTestWalk() = this == TEST

    fun isVetQA() = this == VET_QA

    /**
     * TEST is not counted as a walk, even though it uses the default walk strings.
     */
    fun isWalk() = this == WALK || this == TWENTY_MINUTE_WALK || this == DELUXE_WALK || this == RECURRING_MULTI_DAY

    fun isSitting() = this == SITTING

    fun isBoarding() = this == BOARDING

    fun getCareTitle(context: Context) = context.getString(taskType.titleResId)

    /**
     * WALKING selects the end string and every other state selects the start string. The chosen id
     * goes to formatStringWithIds together with typeNameId, the short name, not typeNameFullId.
     */
    fun getSittingState(sittingState: Walk.SittingServiceState, resources: Resources): String {
        val stringId = when(sittingState) {
            Walk.SittingServiceState.WALKING -> R.string.end_s
            else -> R.string.start_s
        }
        return resources.formatStringWithIds(stringId, typeNameId)
    }

    /**
     * The value is taken directly from the TaskType's length.
     */
    fun walkLength() = taskType.length

    /**
     * This is true for the four walk entries and the three drop-in entries, seven in all.
     */
    fun isWalkOrDropIn() = isWalk() || isDropIn()
}
