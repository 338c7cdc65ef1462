/*
 * Plain holder for an identity session's uuid, status text and url.
 */
package com.galtara.walker.model

data class IdentitySession(
    val uuid: String,
    val status: String,
    val url: String
)
