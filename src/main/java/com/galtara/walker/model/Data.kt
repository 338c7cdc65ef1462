/*
 * Gson maps the optional referral_link key to referralLink, defaulting to null.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class Data(

    @field:SerializedName("referral_link")
    val referralLink: String? = null
)
