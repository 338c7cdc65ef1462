/*
 * Gson maps the snake_case keys "status_code" and "data" onto the camelCase properties statusCode
 * and dataInfo.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class LocalOwnerIntroResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("status_code")
    val statusCode: Int,
    @SerializedName("data")
    val dataInfo: DataInfo
)
