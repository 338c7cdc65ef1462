package com.galtara.walker.view_model

/**
 * Why the API refuses an account deletion: the type or status text of its answer.
 */
enum class DeletionPreventionReasons(val type: String) {

    HAS_UPCOMING_SERVICE("has_upcoming_service"),
    HAS_IN_PROGRESS_SERVICE("has_in_progress_service"),
    HAS_PAST_DUE_BALANCE("has_past_due_balance"),
    HAS_OPEN_SUPPORT_TICKET("has_open_support_ticket"),
    DOES_NOT_MEET_CRITERIA("does_not_meet_criteria"),
    ALREADY_IN_REVIEW("already_in_review")
}
