/*
 * Gson parses a paged listing into this class: page counters plus an items array whose elements
 * each become an OfferedCustomAddOnsItem.
 */
package com.galtara.walker.model.specialty.services

import com.google.gson.annotations.SerializedName

/**
 * When the JSON has no items key, items stays null rather than an empty list.
 */
data class OfferedCustomAddOnsResponse(

    @field:SerializedName("total")
    val total: Int? = null,

    @field:SerializedName("perPage")
    val perPage: Int? = null,

    @field:SerializedName("lastPage")
    val lastPage: Int? = null,

    @field:SerializedName("page")
    val page: Int? = null,

    @field:SerializedName("items")
    val items: List<OfferedCustomAddOnsItem>? = null
)
