/*
 * Wraps a single string value as the body of a rating reply.
 */
package com.galtara.walker.model

data class RatingResponseRequest(val value: String)
