package com.galtara.walker.model.viewmodel.feedModel.settings

import com.google.gson.annotations.SerializedName

/**
 * Sent like CreatedAt: the date text and its timezone as separate fields, any of them null.
 */
data class UpdatedAt(

    @SerializedName("date")
    val date: String? = null,

    @SerializedName("timezone")
    val timezone: String? = null,

    @SerializedName("timezone_type")
    val timezoneType: Int? = null
)
