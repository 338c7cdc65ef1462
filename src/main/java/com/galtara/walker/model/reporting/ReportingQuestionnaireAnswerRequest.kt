/*
 * Pairs a nullable questionnaire id with its answered questions, under the JSON keys named in the
 * annotations.
 */
package com.galtara.walker.model.reporting

import com.google.gson.annotations.SerializedName

data class ReportingQuestionnaireAnswerRequest(

	@SerializedName("questionnaire_id")
	val questionnaireId: Int? = null,

	@SerializedName("answers")
	val answers: List<ReportingQuestionAnswered>? = null
)
