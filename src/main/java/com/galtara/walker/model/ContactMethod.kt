/*
 * Holds one contact method's type, data and optional verification time.
 */
package com.galtara.walker.model

data class ContactMethod(
    val contactMethodType: String,
    val contactMethodData: String,
    val verifiedAt: String?
)
