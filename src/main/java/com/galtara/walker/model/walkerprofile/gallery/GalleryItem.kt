/*
 * Holds one gallery picture; each server field is an optional string, even id and display order.
 */
package com.galtara.walker.model.walkerprofile.gallery

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GalleryItem(@SerializedName("updated_at") val updatedAt: String? = null,
                       @SerializedName("display_order")  var displayOrder: String? = null,
                       @SerializedName("walker_id") val walkerId: String? = null,
                       @SerializedName("created_at") val createdAt: String? = null,
                       @SerializedName("id") val id: String? = null,
                       @SerializedName("picture") val picture: String? = null,
                       var isSelected: Boolean? = false

): Serializable
