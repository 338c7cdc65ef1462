/*
 * Gson-mapped response carrying an optional schedule and success flag, both defaulting to null.
 */
package com.galtara.walker.model.viewmodel.feedModel

import com.google.gson.annotations.SerializedName

data class ScheduleDetails(
    @SerializedName("schedule")
    val schedule: Schedule? = null,

    @SerializedName("success")
    val success: Boolean? = null
)
