/*
 * Reads one underReview flag, which stays false if absent.
 */
package com.galtara.walker.model.walkerprofile.pending.edits

import com.google.gson.annotations.SerializedName

data class UpdateUserProfilePhotoResponse(
    @SerializedName("underReview")
    val underReview: Boolean = false
)
