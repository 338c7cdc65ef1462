/*
 * Decides whether the feed shows a schedule based on its walk type, and logs and rejects unknown
 * ids and unsupported types.
 */
@file:JvmName("FeedListViewModelKt")

package com.galtara.walker.view_model

import com.galtara.walker.helper.SessionManager
import com.galtara.walker.model.viewmodel.feedModel.Schedule
import timber.log.Timber

fun Schedule.isTaskHandled(sessionManager: SessionManager): Boolean {

    val taskType = TaskType.fromValue(walkTypeId)
    if (taskType == null) {
        Timber.w("Unhandled schedule id number: $walkTypeId")
        return false
    }

    // In-home training is listed in neither branch below, so it is shown only when the session
    // reports the basic dog-training cohort; otherwise it falls to the else branch and returns
    // false.
    if (taskType == TaskType.IN_HOME_TRAINING && sessionManager.isAvailableDogTrainBasicCohort()) {
        return true
    }

    when (taskType) {
        TaskType.TEST_WALK,
        TaskType.POTTY_BREAK,
        TaskType.TWENTY_MINUTE_WALK,
        TaskType.SINGLE_WALK,
        TaskType.DELUXE_WALK,
        TaskType.RECURRING_MULTI_DAY,
        TaskType.SITTING,
        TaskType.BOARDING,
        TaskType.VET_QA,
        TaskType.EXPRESS_DROP_IN,
        TaskType.DELUXE_DROP_IN,
        TaskType.WAG_DROP_IN -> {
            return true
        }

        TaskType.NONE,
        TaskType.MEET_GREET,
        TaskType.MEET_GREET_WALK,
        TaskType.BATH,
        TaskType.GROOMING,
        TaskType.PUPPIES,
        TaskType.PREMIUM_FOOD,
        TaskType.DAYCARE_PRIVATE,
        TaskType.DAYCARE_GROUP,
        TaskType.KIBBLE_FOOD,
        TaskType.SWAG,
        TaskType.FANNY_SHIPPING,
        TaskType.MYSTERY -> {
            Timber.w("Unhandled schedule: ${taskType.id} ${taskType.name}")
            return false
        }

        else -> return false
    }
}
