/*
 * Gson model of a single option holding a title, a string value and a disabled flag, each
 * nullable.
 */
package com.galtara.walker.model.viewmodel.feedModel.settings

import com.google.gson.annotations.SerializedName

data class OptionsItem(

    @SerializedName("disabled")
    val disabled: Boolean? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("value")
    val value: String? = null
)
