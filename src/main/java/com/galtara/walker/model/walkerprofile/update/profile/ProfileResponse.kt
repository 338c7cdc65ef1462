/*
 * Gson-mapped holder of one field name, id and value, each null when missing from the JSON.
 */
package com.galtara.walker.model.walkerprofile.update.profile

import com.google.gson.annotations.SerializedName

class ProfileResponse(
    @SerializedName("field")  val field: String? = null,
    @SerializedName("id")     val id: Int? = null,
    @SerializedName("value")  val value: String? = null
)
