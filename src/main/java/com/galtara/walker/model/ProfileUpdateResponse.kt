/*
 * Holds a profile's id, uuid, names and phone, all declared non-null.
 */
package com.galtara.walker.model

data class ProfileUpdateResponse(val id: Int,val uuid: String,val firstName: String,val lastName: String,val phone: String)
