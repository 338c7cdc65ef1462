/*
 * Holds a string id, a list of walk ids and a non-null recurring flag.
 */
package com.galtara.walker.model.request

import com.google.gson.annotations.SerializedName

data class CoverRequest (
    @SerializedName("id")
    val id: String,
    @SerializedName("walk_ids")
    val walkIds:  List<String>,
    @SerializedName("is_recurring")
    val isRecurring: Boolean)
