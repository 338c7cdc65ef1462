/*
 * A node of the support menu tree, with child menus, channels, an optional redirect and per-menu
 * settings. When channel data is missing, each read builds a new empty Channels, so channel
 * accessors never give null, but changes made to that fallback are not kept.
 */
package co.lorbemex.android.clean.entity.menu

import co.lorbemex.android.DeflectionMenuConfig
import co.lorbemex.android.clean.entity.menu.channel.Channel
import co.lorbemex.android.commons.libs.uson.SerializedName
import java.io.Serializable

/**
 * A node of the company's support menu tree; a leaf offers channels, a redirect sends elsewhere.
 */
class Menu : Serializable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("key")
    var key: String? = null

    @SerializedName("children")
    var children: Array<Menu> = emptyArray()

    @SerializedName("hidden")
    var isHidden: Boolean = false

    @SerializedName("channels")
    private var channelData: Channels? = null

    @SerializedName("redirection")
    private var redirection: MenuContactOption? = null

    @SerializedName("recording_option")
    var recordingOption: String? = null

    @SerializedName("queue_deflection")
    var queueDeflection: List<DeflectionMenuConfig>? = null

    @SerializedName("sdk_menu_setting")
    var sdkMenuSetting: SdkMenuSetting = SdkMenuSetting()

    @SerializedName("after_hours_setting")
    var afterHoursMenuSetting: AfterHoursSetting? = null

    /**
     * Without the JvmName, this property's getter and the getChannels function below would share
     * one JVM signature. The redirect property uses the same rename.
     */
    internal val channels: Channels
        @JvmName("channelsOrNull") get() = getChannels()

    val enabledChannels: List<Channel>
        get() = getChannels().getEnabledChannels(null)

    val redirect: MenuContactOption?
        @JvmName("redirectOption") get() = redirection

    fun getRedirect(): MenuContactOption? = redirection

    internal fun getChannels(): Channels = channelData ?: Channels()

    /**
     * True when children is empty, which is the default when the serialized data has no children.
     */
    fun isLeafMenu(): Boolean = children.isNullOrEmpty()
}
