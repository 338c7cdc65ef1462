/*
 * Pairs a session token with a one-time code for verification.
 */
package com.galtara.walker.model

data class ContactVerification(
    val sessionToken: String,
    val oneTimeCode: String
)
