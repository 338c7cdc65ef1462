/*
 * Carries an optional year, which stays null when it is omitted.
 */
package com.galtara.walker.model

data class TaxDocumentRequest(
    val year: Int? = null
)
