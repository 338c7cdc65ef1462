/*
 * Gson model pairing a name with a string value; both fields are nullable.
 */
package com.galtara.walker.model.viewmodel.feedModel.settings

import com.google.gson.annotations.SerializedName

data class NotificationsSelectedItem(

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("value")

    val value: String? = null
)
