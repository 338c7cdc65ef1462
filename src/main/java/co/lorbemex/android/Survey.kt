/*
 * Survey data mapped from serialized keys through SerializedName. Every field is nullable and
 * defaults to null when absent.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

data class Survey(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("lang")
    val lang: String? = null,

    @SerializedName("questions")
    val questions: List<SurveyQuestion>? = null,

    @SerializedName("sign_off_display_text")
    val signOffText: String? = null
)
