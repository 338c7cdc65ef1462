/*
 * Gson model of one notification entry with name, title, a list of OptionsItem choices, and its
 * checked state stored as a string.
 */
package com.galtara.walker.model.viewmodel.feedModel.settings

import com.google.gson.annotations.SerializedName

data class NotificationsItem(

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("options")
    val options: List<OptionsItem>? = null,

    @SerializedName("checked")
    val checked: String? = null,

    @SerializedName("title")
    val title: String? = null
)
