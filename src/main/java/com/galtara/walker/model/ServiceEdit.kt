/*
 * Immutable record of a uuid, walker and owner statuses, and expiresAt string.
 */
package com.galtara.walker.model

data class ServiceEdit(

        val uuid: String,
        val walkerStatus: String,
        val ownerStatus: String,
        val expiresAt: String)
