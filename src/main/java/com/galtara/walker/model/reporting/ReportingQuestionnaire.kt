/*
 * Models a reporting questionnaire entry as Gson reads it, with text, parent and category ids,
 * position, a required flag and ReportingAnswer options; a missing answers key arrives as null,
 * not an empty list.
 */
package com.galtara.walker.model.reporting

import com.google.gson.annotations.SerializedName

data class ReportingQuestionnaire(

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("parent_id")
    val parentId: Int? = null,

    @SerializedName("category_id")
    val categoryId: Int? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("required")
    val required: Boolean? = null,

    @SerializedName("answers")
    val answers: List<ReportingAnswer>? = null
)
