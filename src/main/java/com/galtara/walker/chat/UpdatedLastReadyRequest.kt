/*
 * Wraps a single lastReadTime string in an immutable request object.
 */
package com.galtara.walker.chat

data class UpdatedLastReadyRequest(val lastReadTime: String)
