/*
 * Describes one dog entry that Gson fills from JSON, with every field optional under its
 * serialized key. As a chat user it reports the owner's id, the image URL and the name, while the
 * dog's own id stays private behind two getters.
 */
package com.galtara.walker.model.chat

import com.google.gson.annotations.SerializedName
import com.stfalcon.chatkit.commons.models.IUser

data class DogsItem(
    @SerializedName("birthday")
    val birthday: String? = null,

    @property:Deprecated("")
    @SerializedName("age")
    val age: String? = null,

    @SerializedName("is_active")
    val isActive: Int? = null,

    @SerializedName("vet_name")
    val vetName: String? = null,

    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("owner_id")
    val ownerId: Int? = null,

    @SerializedName("eav_json")
    val eavJson: EavJson? = null,

    @SerializedName("name")
    val myName: String? = null,

    @SerializedName("vet_phone")
    val vetPhone: String? = null,

    @SerializedName("id")
    private val id: Int? = null,

    @SerializedName("breed")
    val breed: String? = null,

    @SerializedName("notes")
    val notes: String? = null,

    @SerializedName("gender")
    val gender: Int? = null,

    @SerializedName("sterile")
    val sterile: Int? = null,

    @SerializedName("weight")
    val weight: String? = null,

    @SerializedName("walk_info")
    val walkInfoList: List<String>? = null,

    @SerializedName("home_info")
    var homeInfoList: List<String>? = null
) : IUser {
    /**
     * The chat user id is the owner's; a null ownerId gives the text "null".
     */
    override fun getId(): String? {
        return ownerId.toString()
    }

    /**
     * Dog id as parsed, null when absent.
     */
    fun getRawDogId(): Int? {
        return id
    }

    /**
     * A null imageUrl becomes the text "null".
     */
    override fun getAvatar(): String? {
        return imageUrl.toString()
    }

    override fun getName(): String? {
        return myName.toString()
    }

    /**
     * Same id as text; a missing id gives "null".
     */
    fun getDogId(): String? {
        return id.toString()
    }
}
