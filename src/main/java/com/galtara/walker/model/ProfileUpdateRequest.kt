/*
 * Request body with four profile fields to update, each nullable.
 */
package com.galtara.walker.model

data class ProfileUpdateRequest(val gender: String?,val business: Boolean?,val catchphrase: String?,val bio: String?)
