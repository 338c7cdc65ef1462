/*
 * Gson-mapped error body from the server; any field missing from the JSON stays null, so callers
 * must handle partial errors.
 */
package com.galtara.walker.model.magiclogin

import com.google.gson.annotations.SerializedName

data class GenericErrorResponse(
    @SerializedName("detail")
    val detail: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("status")
    val status: Int? = null,
)
