/*
 * Holds one payout response as Gson reads it: a start and end time, the list of payouts and their
 * groups, each bound to its JSON key.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class WalkerPayoutList(

    @field:SerializedName("start_time")
    var startTime: Date? = null,

    @field:SerializedName("end_time")
    var endTime: Date? = null,

    @field:SerializedName("payouts")
    var payouts: List<WalkerPayout>? = null,

    @field:SerializedName("groups")
    var groups: Groups? = null
)
