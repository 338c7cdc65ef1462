package com.galtara.walker.model.chat

/**
 * Backend participant with its sid, image URL and user role.
 */
data class BackendParticipant(val sid: String, val imageUrl: String, val userRole: UserRole )
