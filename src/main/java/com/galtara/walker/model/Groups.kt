/*
 * Gson model of grouped results: a sort setting, a grouping key and a Group list, all nullable.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class Groups(
    @SerializedName("sortBy") var sortBy: SortBy? = null,
    @SerializedName("groupBy") var groupBy: String? = null,
    @SerializedName("groups") var groups: List<Group>? = null
)
