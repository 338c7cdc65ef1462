/*
 * Carries one non-null boolean, the only field of this response.
 */
package com.galtara.walker.model

data class TaxDocumentResponse(
    val value: Boolean
)
