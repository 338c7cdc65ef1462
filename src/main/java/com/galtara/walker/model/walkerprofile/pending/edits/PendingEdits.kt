/*
 * Holds bio and picture edits, each paired with a pending flag, read from snake_case JSON keys by
 * Gson.
 */
package com.galtara.walker.model.walkerprofile.pending.edits

import com.google.gson.annotations.SerializedName

data class PendingEdits(
    @SerializedName("bio_pending")
    val bioPending: Boolean = false,
    @SerializedName("bio")
    val bio: String? = null,
    @SerializedName("picture_pending")
    val picturePending: Boolean = false,
    @SerializedName("picture")
    val picture: String? = null
)
