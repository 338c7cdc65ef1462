/*
 * Sorts the device into one of four phone or tablet, portrait or landscape types from its current
 * configuration, and answers orientation and screen-size questions from it. Most public entry
 * points are thin wrappers over getDeviceType or isTablet, so a change to the 600dp threshold or
 * to the null fallback reaches every caller. unwrapContext and the DisplayMetrics helpers stand
 * apart and work from the context chain and the display's pixel size instead.
 */
package co.lorbemex.android

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.util.DisplayMetrics

/**
 * The kind of device the SDK runs on (a tablet is at least 600dp wide on its short side) and how
 * it is held.
 */
object DeviceUtil {
    enum class DeviceType {
        PhonePortrait,
        PhoneLandscape,
        TabletPortrait,
        TabletLandscape
    }

    @JvmStatic
    fun getDeviceType(context: Context?): DeviceType {
        // A null context, or one without resources or configuration, is treated as a phone in
        // portrait.
        val configuration = context?.resources?.configuration ?: return DeviceType.PhonePortrait
        // smallestScreenWidthDp is the shorter side in dp whatever the rotation, so an 800x600dp
        // screen gives 600 and counts as a tablet in both orientations.
        val tablet = configuration.smallestScreenWidthDp >= 600
        val landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The combined tablet and landscape case must come first, or a landscape tablet would stop
        // at the plain tablet branch and be reported as portrait.
        return when {
            tablet && landscape -> DeviceType.TabletLandscape
            tablet -> DeviceType.TabletPortrait
            landscape -> DeviceType.PhoneLandscape
            else -> DeviceType.PhonePortrait
        }
    }

    @JvmStatic
    fun getDeviceConfig(context: Context?): DeviceType = getDeviceType(context)

    @JvmStatic
    fun getDeviceSize(context: Context?): DeviceType = getDeviceType(context)

    @JvmStatic
    fun getScreenSize(context: Context?): DeviceType = getDeviceType(context)

    @JvmStatic
    fun of(context: Context?): DeviceType = getDeviceType(context)

    @JvmStatic
    fun isTablet(deviceType: DeviceType): Boolean =
        deviceType == DeviceType.TabletPortrait || deviceType == DeviceType.TabletLandscape

    @JvmStatic
    fun isTablet(context: Context?): Boolean = isTablet(getDeviceType(context))

    @JvmStatic
    fun isTabletLike(tablet: Boolean): Boolean = tablet

    @JvmStatic
    fun isLargeScreen(deviceType: DeviceType): Boolean = isTablet(deviceType)

    @JvmStatic
    fun isPresentation(deviceType: DeviceType): Boolean = isTablet(deviceType)

    @JvmStatic
    fun isPhone(deviceType: DeviceType): Boolean = !isTablet(deviceType)

    @JvmStatic
    fun isPhoneInLandscapeMode(deviceType: DeviceType): Boolean = deviceType == DeviceType.PhoneLandscape

    /**
     * With no context or configuration this reports portrait, matching getDeviceType's fallback.
     */
    @JvmStatic
    fun getOrientation(context: Context?): Int =
        context?.resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT

    @JvmStatic
    fun isLandscape(orientation: Int): Boolean = orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isLandscape(context: Context?): Boolean = isLandscape(getOrientation(context))

    @JvmStatic
    fun unwrapContext(context: Context?): Context? {
        var current = context
        // Walks down the wrapper chain and stops at the first Activity or non-wrapper. A wrapper
        // whose baseContext is null ends the walk at that wrapper.
        while (current is ContextWrapper && current !is android.app.Activity) {
            current = current.baseContext ?: break
        }
        return current ?: context
    }

    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    /**
     * Pixels divided by density give the shorter side in dp. For example, 1080x2340 px at density
     * 3 is 360dp, so the device is not large.
     */
    @JvmStatic
    fun isLargeScreenDevice(metrics: DisplayMetrics): Boolean =
        minOf(metrics.widthPixels, metrics.heightPixels) / metrics.density >= 600
}
