package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

/**
 * - name: Name of the group
 * - total: Total count for the group
 * - items: A list of integers belonging to the group
 */
data class Group(
    @SerializedName("name") var name: String? = null,
    @SerializedName("total") var total: Int? = null,
    @SerializedName("items") var items: List<Int>? = null
) {}
