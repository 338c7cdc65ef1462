package com.galtara.walker.model.request

import com.google.gson.annotations.SerializedName

/**
 * Either token may be set alone, because a default Gson instance drops the null one.
 */
data class FCMDeviceTokenRequest(

    /**
     * Platform specific device token
     */
    @SerializedName("android_device_token")
    var fcmDeviceToken: String? = null,

    /**
     * Platform specific device token
     */
    @SerializedName("device_token")
    var deviceToken: String? = null

)
