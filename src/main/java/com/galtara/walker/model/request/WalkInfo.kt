/*
 * Gson-mapped pair of user and walk identifiers; the walk id is read from the snake_case key
 * walk_id.
 */
package com.galtara.walker.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WalkInfo(
        @SerializedName("userId")
        val userId:String,
        @SerializedName("walk_id")
        val walkId:String
)
