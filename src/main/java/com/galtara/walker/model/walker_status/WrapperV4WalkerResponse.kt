/*
 * Envelope pairing a success flag and status code with a WalkerResponse payload.
 */
package com.galtara.walker.model.walker_status

data class WrapperV4WalkerResponse(
        val success: Boolean,
        val status_code: Int,
        val data: WalkerResponse
)
