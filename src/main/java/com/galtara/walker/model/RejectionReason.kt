/*
 * Immutable value pairing a non-null slug with its text, compared by value.
 */
package com.galtara.walker.model

data class RejectionReason(val slug: String, val text: String)
