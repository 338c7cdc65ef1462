/*
 * Holds a nullable status code and success flag, read from the status_code and success keys.
 */
package com.galtara.walker.model.reporting

import com.google.gson.annotations.SerializedName

data class ReportingQuestionnaireAnswerResponse(

	@SerializedName("status_code")
	val statusCode: Int? = null,

	@SerializedName("success")
	val success: Boolean? = null
)
