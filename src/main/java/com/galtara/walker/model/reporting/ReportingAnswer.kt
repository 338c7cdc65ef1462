/*
 * Models one answer option of a reporting questionnaire as Gson reads it, with nullable fields so
 * missing JSON keys become null; Serializable lets instances go into Java-serialized storage such
 * as an Android Bundle.
 */
package com.galtara.walker.model.reporting

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReportingAnswer(

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("identifier")
    val identifier: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("parent_id")
    val parentId: Int? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("required")
    val required: Boolean? = null,

    @SerializedName("value")
    val value: Boolean? = null
) : Serializable
