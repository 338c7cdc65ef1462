/*
 * Holds the record nested under a dog entry's eav_json key; Gson fills each optional field from
 * its serialized name.
 */
package com.galtara.walker.model.chat

import com.google.gson.annotations.SerializedName

data class EavJson(
    @SerializedName("attribute_id")
    val attributeId: String? = null,

    @SerializedName("entity_type_id")
    val entityTypeId: String? = null,

    @SerializedName("entity_id")
    val entityId: Int? = null,

    @SerializedName("value")
    val value: String? = null,

    @SerializedName("updated")
    val updated: Int? = null
)
