/*
 * Mutable class whose properties Gson fills from JSON keys, including the snake_case
 * unit_payout_in_cents key.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

class PayoutLineItem {
    @SerializedName("description")
    var description: String? = null
    @SerializedName("payout")
    var payout: Int = 0
        /**
         * The setter is private, so outside code cannot assign payout, while Gson still writes the
         * backing field during deserialization.
         */
        private set
    @SerializedName("quantity")
    var quantity: Int = 0
    @SerializedName("tag")
    var tag: String? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("unit_payout_in_cents")
    var unitPayoutInCents: Int = 0
}
