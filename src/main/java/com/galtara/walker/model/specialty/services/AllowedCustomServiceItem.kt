package com.galtara.walker.model.specialty.services

import com.google.gson.annotations.SerializedName

data class AllowedCustomServiceItem(

    @field:SerializedName("uuid")
    val uuid: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("category")
    val category: String? = null
)
