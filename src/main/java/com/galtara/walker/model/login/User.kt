/*
 * Gson model of a user profile where every field is nullable and stays null when its key is
 * missing.
 */
package com.galtara.walker.model.login

import com.google.gson.annotations.SerializedName

data class User(

    @SerializedName("firstName")
    val firstName: String? = null,

    @SerializedName("lastName")
    val lastName: String? = null,

    @SerializedName("applicationType")
    val applicationType: Int? = null,

    @SerializedName("roleId")
    var roleId: Int? = null,

    @SerializedName("guid")
    val guid: String? = null,

    @SerializedName("applicationGuid")
    val applicationGuid: String? = null,

    @SerializedName("roleType")
    val roleType: Int? = null,

    @SerializedName("userId")
    val userId: Int? = null,

    @SerializedName("email")
    val email: String? = null
)
