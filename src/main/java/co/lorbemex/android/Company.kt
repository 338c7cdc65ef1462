/*
 * Holds the company's settings, each property bound to a payload key through SerializedName. Most
 * values are exposed directly. The call channel flag, after-hours setting and chat setting are
 * private and are read only through their getters or through derived checks. Several helpers turn
 * raw fields into the answers the rest of the code asks for.
 */
package co.lorbemex.android

import co.lorbemex.android.clean.entity.company.FaqSetting
import co.lorbemex.android.clean.entity.company.Language
import co.lorbemex.android.clean.entity.company.Notice
import co.lorbemex.android.clean.entity.menu.AfterHoursSetting
import co.lorbemex.android.commons.libs.uson.SerializedName
import java.io.Serializable

/**
 * The company's settings from GET company.
 */
class Company : Serializable {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("support_email")
    var supportEmail: String? = null

    @SerializedName("email_form_enabled")
    val isEmailFormEnabled: Boolean = false

    @SerializedName("enhanced_email_support")
    val supportsEnhancedEmail: Boolean = false

    @SerializedName("chat_enabled")
    val isChatAvailable: Boolean = false

    @SerializedName("active")
    val isActive: Boolean = false

    @SerializedName("chat_active")
    val isChatActive: Boolean = false

    /**
     * Kept nullable and private; isCallChannelEnabled treats null as enabled.
     */
    @SerializedName("call_channel_enabled")
    private val callEnabled: Boolean? = null

    @SerializedName("pstn_fallback_sensitivity")
    val pstnFallbackSensitivity: Double = 0.0

    @SerializedName("pstn_fallback_enabled")
    val isFallbackEnabled: Boolean = false

    @SerializedName("fallback_phone_number")
    var fallbackPhoneNumber: String? = null

    @SerializedName("languages")
    var languages: List<Language>? = null

    @SerializedName("faq_setting")
    var faqSetting: FaqSetting? = null

    @SerializedName("notice")
    var notice: Notice? = null

    @SerializedName("overridden")
    val isOverridden: Boolean = false

    @SerializedName("phone_number")
    var phoneNumber: String = ""

    @SerializedName("after_hours_setting")
    private val afterHoursSetting: AfterHoursSetting? = null

    @SerializedName("chat_settings")
    private val chatSetting: ChatSettings? = null

    fun getAfterHoursSetting(): AfterHoursSetting? = afterHoursSetting

    internal fun getChatSetting(): ChatSettings? = chatSetting

    /**
     * Read-only alias that returns supportEmail.
     */
    val email: String?
        get() = supportEmail

    /**
     * True for null and for true; false only when callEnabled is explicitly false.
     */
    fun isCallChannelEnabled(): Boolean = callEnabled != false

    /**
     * False for both a null and an empty number; isFallbackEnabled is not checked here.
     */
    fun hasFallbackNumber(): Boolean = !fallbackPhoneNumber.isNullOrEmpty()

    /**
     * A null list gives an empty result; only entries with enabled set are kept, in their original
     * order.
     */
    val enabledLanguages: List<Language>
        get() = languages.orEmpty().filter { it.enabled }
}
