/*
 * Holds one page of allowed custom add-ons as Gson reads it. page and lastPage locate the page,
 * while perPage and total size it. Each field is null when the JSON omits it.
 */
package com.galtara.walker.model.specialty.services

import com.google.gson.annotations.SerializedName

data class AllowedCustomAddOnsResponse(

    @field:SerializedName("total")
    val total: Int? = null,

    @field:SerializedName("perPage")
    val perPage: Int? = null,

    @field:SerializedName("lastPage")
    val lastPage: Int? = null,

    @field:SerializedName("page")
    val page: Int? = null,

    @field:SerializedName("items")
    val items: List<AllowedCustomAddOnsItem>? = null
)
