/*
 * Error form of a deletion reply with detail, title, type and an Int status, also typed as
 * DeleteOwner.
 */
package com.galtara.walker.model

data class AccountDeletionResponseError(
    val detail: String,
    val title: String,
    val type: String,
    val status: Int
) : DeleteOwner
