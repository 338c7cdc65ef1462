/*
 * Builds a multi-line owner address, with the apartment on its own line only when present.
 */
package com.galtara.walker.util

fun getAptIfApplicable(apartmentNum: String?) =
    if (apartmentNum.isNullOrEmpty()) "\n" else "\n$apartmentNum\n"

/**
 * With an empty apt, the result is address, a newline, then state and zip; trim removes leading
 * and trailing whitespace.
 */
fun getFormattedOwnerAddress(
    address: String,
    apt: String,
    state: String,
    zipCode: String
) = "$address${getAptIfApplicable(apt)}$state $zipCode".trim()
