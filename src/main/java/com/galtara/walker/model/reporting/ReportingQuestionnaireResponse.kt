/*
 * Holds a questionnaire id, a list of questionnaires and the JSON slug key, which is read into
 * reportingId rather than a field named slug.
 */
package com.galtara.walker.model.reporting

import com.google.gson.annotations.SerializedName

data class ReportingQuestionnaireResponse(
	@SerializedName("questionnaire_id")
	val questionnaireId: Int? = null,

    @SerializedName("slug")
    val reportingId: String? = null,

	@SerializedName("questionnaire")
	val questionnaire: List<ReportingQuestionnaire>? = null

)
