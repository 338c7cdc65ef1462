/*
 * On tablets only, sets the dialog builder's height and width to the full display pixel size, and
 * other devices keep existing values.
 */
package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.ui.util.DesignUtil

internal fun DialogBuilder.applyScreenSize(context: Context): DialogBuilder = apply {
    val deviceType = DeviceUtil.getDeviceType(context)

    if (DeviceUtil.isTablet(deviceType)) {
        height = DesignUtil.getDisplayMetrics(context).heightPixels
        width = DesignUtil.getDisplayMetrics(context).widthPixels
    }
}
