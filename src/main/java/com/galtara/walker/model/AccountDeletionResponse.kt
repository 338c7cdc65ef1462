/*
 * Result of an account deletion with uuid, status text and a nullable IdentitySession, typed as
 * DeleteOwner like the error form.
 */
package com.galtara.walker.model

data class AccountDeletionResponse(val uuid: String, val status: String, val identitySession: IdentitySession?) :
    DeleteOwner
