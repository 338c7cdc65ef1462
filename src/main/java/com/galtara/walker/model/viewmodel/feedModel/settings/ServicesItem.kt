package com.galtara.walker.model.viewmodel.feedModel.settings

import com.google.gson.annotations.SerializedName

/**
 * Service model
 */
data class ServicesItem(

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("value")
    val value: String? = null,

    @SerializedName("selected")
    val selected: Boolean? = null,

    @SerializedName("notifications")
    val notifications: List<NotificationsItem>? = null,

    var expanded: Boolean? = false
)
