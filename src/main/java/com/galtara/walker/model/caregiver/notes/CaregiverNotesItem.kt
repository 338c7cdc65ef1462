package com.galtara.walker.model.caregiver.notes

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 *
 * use this class as item for notes placed by caregivers
 *
 */
data class CaregiverNotesItem(
    @SerializedName("tag") val tag: String?=null,
    @SerializedName("uuid") val uuid: String?=null,
    @SerializedName("content") val content: String?=null,
    @SerializedName("createdAt") var createdAt: Date?=null,
    @SerializedName("score") var score: Int=0,
    @SerializedName("isUpvoted") var isUpVoted: Boolean?
)
