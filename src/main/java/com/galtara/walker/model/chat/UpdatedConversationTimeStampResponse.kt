/*
 * Carries one required last-read time, kept as a raw string.
 */
package com.galtara.walker.model.chat

data class UpdatedConversationTimeStampResponse (
    val lastReadTime : String
)
