/*
 * Holds one page of walker service items with its paging counters, read by Gson from JSON.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so absent keys stay null.
 */
data class WalkerServicesResponse(
    @SerializedName("total") val total: Int? = null,
    @SerializedName("perPage") val perPage: Int? = null,
    @SerializedName("lastPage") val lastPage: Int? = null,
    @SerializedName("page") val page: Int? = null,
    @SerializedName("items") val items: List<WalkerServicesItem>? = null
)
