/*
 * Gallery response with a success flag and a GalleryItem list; both are nullable, so a missing key
 * gives null.
 */
package com.galtara.walker.model.walkerprofile.gallery

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProfileGalleryResponse(@SerializedName("success") val success: Boolean? = null,
                                  @SerializedName("gallery") val gallery: List<GalleryItem>? = null
                                  ): Serializable
