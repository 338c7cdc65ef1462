/*
 * Gson-mapped result of a release notes request, holding a nullable list of note strings and a
 * success flag; the setters are private, so Gson fills the fields by reflection.
 */
package com.galtara.walker.model.changeLog

import com.google.gson.annotations.SerializedName

class ReleaseChangeLogResponse {

    @SerializedName("releaseNotes")
    var releaseNotes: List<String>? = null
        private set

    @SerializedName("success")
    var success = false
        private set

    override fun toString(): String {
        return "ReleaseChangeLogResponse{" +
                "releaseNotes = '" + releaseNotes + '\''.toString() +
                ",success = '" + success + '\''.toString() +
                "}"
    }
}
