/*
 * Survey question model whose properties are each bound to a snake_case serialized key. Every
 * field is nullable with a null default, so a question can be built from any subset of fields.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

data class SurveyQuestion(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("display_text")
    val displayText: String? = null,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("valid_answers")
    val validAnswers: List<ValidAnswer>? = null,
)
