/*
 * Gson model of one end-early reason, whose two flags map from snake_case JSON keys.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class EndServiceEarlyReason(
    val slug: String,
    val label: String,
    @SerializedName("is_text_field")
    val isTextField: Boolean,
    @SerializedName("show_walk_info")
    val showWalkInfo: Boolean
)
