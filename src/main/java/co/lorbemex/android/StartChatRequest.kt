/*
 * Request body for starting a chat, serialized under snake_case keys. The menu ID is marked as at
 * least 1, but only as a lint hint that nothing checks at runtime. The language and both
 * custom-data fields may be null.
 */
package co.lorbemex.android

import androidx.annotation.IntRange
import co.lorbemex.android.commons.libs.uson.SerializedName

internal class StartChatRequest(
    @SerializedName("menu_id")
    @IntRange(from = 1)
    private var menuId: Int,
    @SerializedName("phone_number")
    private var phoneNumber: String,
    @SerializedName("lang")
    private var language: String?,
    @SerializedName("custom_data_signed")
    private var signedCustomData: String?,
    @SerializedName("custom_data_unsigned")
    private var unsignedCustomData: Map<String, Map<String, Any?>>?
)
