/*
 * Request body carrying a device id and a provider type, serialized under the keys device_id and
 * provider_type.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

internal class DeviceRegistrationRequest(
    @field:SerializedName("device_id")
    private var deviceId: Int,
    @field:SerializedName("provider_type")
    private val providerType: String)
