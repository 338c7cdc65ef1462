/*
 * Wraps one page of offered custom services: the paging counters sit beside the items list, and
 * every value is nullable, so a missing key leaves null.
 */
package com.galtara.walker.model.specialty.services

import com.google.gson.annotations.SerializedName

data class OfferedCustomServiceResponse(

    @field:SerializedName("total")
    val total: Int? = null,

    @field:SerializedName("perPage")
    val perPage: Int? = null,

    @field:SerializedName("lastPage")
    val lastPage: Int? = null,

    @field:SerializedName("page")
    val page: Int? = null,

    @field:SerializedName("items")
    val items: List<OfferedCustomServiceItem>? = null
)
