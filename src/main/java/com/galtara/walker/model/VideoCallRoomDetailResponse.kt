/*
 * Pairs a success string and an integer status code with DatInfo, which may be null.
 */
package com.galtara.walker.model

data class VideoCallRoomDetailResponse(
    val success: String,
    val status_code: Int,
    val data: DatInfo?
)
