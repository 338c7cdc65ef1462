/*
 * Gson-mapped reply that holds only a success flag, read from the JSON key "success".
 */
package com.galtara.walker.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GeneralSuccessOnlyResponse(
        @SerializedName("success")
        val success: Boolean
)
