package com.galtara.walker.model.chat

/**
 * Backend service record with ids, type, state and start time strings.
 */
data class BackendService(val id: Long, val uuid: String, val type: String, val state: String, val startTime: String)
