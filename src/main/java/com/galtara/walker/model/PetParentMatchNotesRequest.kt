/*
 * Immutable request body holding one required, non-null note string.
 */
package com.galtara.walker.model

data class PetParentMatchNotesRequest(
    val note: String
)
