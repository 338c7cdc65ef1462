/*
 * Task request statuses, each with a numeric id and a button string resource.
 */
package com.galtara.walker.view_model

import com.galtara.walker.R
import app.util2.EnumValueLookup

/**
 * status of a task request
 */
enum class TaskStatus(val id: Int, val stringResId: Int) {

    /**
     * AVAILABLE and CANCELLED use the same string resource.
     */
    AVAILABLE(0, R.string.taskCardButtonRequest),
    PENDING(1, R.string.taskCardButtonCancel),
    APPROVED(2, R.string.taskCardButtonApproved),
    REJECTED(3, R.string.taskCardButtonFilled),
    CANCELLED(4, R.string.taskCardButtonRequest);

    /**
     * associateBy keys each constant by its id. The ids 0–4 are unique; a duplicate would keep
     * only the last constant.
     */
    companion object : EnumValueLookup<Int, TaskStatus>(values().associateBy { it.id })
}
