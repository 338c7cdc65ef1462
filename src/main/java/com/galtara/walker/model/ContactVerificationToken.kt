/*
 * Wraps a single non-null token string in a data class.
 */
package com.galtara.walker.model

data class ContactVerificationToken(
    val token: String
)
