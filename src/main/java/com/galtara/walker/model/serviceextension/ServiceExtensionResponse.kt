/*
 * Gson-mapped, Serializable page of service extension results, with the total count, page size,
 * last and current page numbers, and the entries on this page.
 */
package com.galtara.walker.model.serviceextension

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * items is nullable, so a missing key gives null rather than an empty list.
 */
@Keep
data class ServiceExtensionResponse(
        @SerializedName("total")
        val total: Int? = null,
        @SerializedName("perPage")
        val perPage: Int? = null,
        @SerializedName("lastPage")
        val lastPage: Int? = null,
        @SerializedName("page")
        val page: Int? = null,
        @SerializedName("items")
        val items: List<ServiceExtensionItems>? = null
):Serializable
