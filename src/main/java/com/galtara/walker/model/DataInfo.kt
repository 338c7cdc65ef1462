/*
 * Gson maps the snake_case JSON keys onto nullable properties, and any key absent from the input
 * leaves its property null.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class DataInfo(
    @SerializedName("limit")
    val limit: Int? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("distance_miles")
    val distanceMiles: Int? = null,
    @SerializedName("owners")
    val owners: List<OwnersItem?>? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("detail")
    val detail: String? = null
)
