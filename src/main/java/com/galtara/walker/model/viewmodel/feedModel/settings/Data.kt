/*
 * Gson payload pairing a Settings object with a training-capable flag; both fields are nullable.
 */
package com.galtara.walker.model.viewmodel.feedModel.settings

import com.google.gson.annotations.SerializedName

data class Data(

    @SerializedName("settings")
    val settings: Settings? = null,

    @SerializedName("training_capable")
    val trainingCapable: Boolean? = null
)
