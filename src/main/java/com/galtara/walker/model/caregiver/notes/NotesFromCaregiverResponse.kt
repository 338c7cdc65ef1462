package com.galtara.walker.model.caregiver.notes

import com.google.gson.annotations.SerializedName

/*
 *
 * Use this class to parse incoming messages
 * to get list of notes from caregiver
 *
 */
data class NotesFromCaregiverResponse(
    @SerializedName("total") val total: Int?=null,
    @SerializedName("perPage") val perPage: Int?=null,
    @SerializedName("lastPage") val lastPage: Int?=null,
    @SerializedName("page") val page: Int?=null,
    @SerializedName("items") val items: List<CaregiverNotesItem>?=null
)
