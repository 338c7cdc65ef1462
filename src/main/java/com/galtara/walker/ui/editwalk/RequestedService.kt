/*
 * String key constants, named as extras, for a dog name, date and time change flags and values,
 * specific times, the edited walk id and a new walk type.
 */
package com.galtara.walker.ui.editwalk

object RequestedService {
    const val EXTRA_DOG_NAME = "dog_name"
    const val EXTRA_DATE_CHANGED = "date_changed"
    const val EXTRA_TIME_CHANGED = "time_changed"
    const val EXTRA_NEW_DATE = "new_date"
    const val EXTRA_NEW_TIME = "new_time"
    //New specific time
    const val EXTRA_SPECIFIC_TIMES = "specific_times"
    const val EXTRA_SELECTED_SPECIFIC_TIME = "selected_specific_time"

    const val EXTRA_EDIT_WALK_ID = "edit_walk_id"

    //NEW walk type
    const val EXTRA_NEW_WALK_TYPE = "new_walk_type"
}
