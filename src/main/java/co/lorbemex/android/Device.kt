package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * The device a communication was started from, as the server reports it.
 */
class Device {
    @SerializedName("id")
    var id: Int = 0
}
