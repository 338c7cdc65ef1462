/*
 * Gson model of a timestamp split into date text, timezone string and integer timezone type, each
 * nullable.
 */
package com.galtara.walker.model.viewmodel.feedModel.settings

import com.google.gson.annotations.SerializedName

data class CreatedAt(

    @SerializedName("date")
    val date: String? = null,

    @SerializedName("timezone")
    val timezone: String? = null,

    @SerializedName("timezone_type")
    val timezoneType: Int? = null
)
