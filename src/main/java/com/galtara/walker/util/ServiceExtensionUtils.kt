/*
 * Reads walker status strings from the first service extension item and converts millisecond
 * durations to whole minutes.
 */
package com.galtara.walker.util

import com.galtara.walker.model.serviceextension.ServiceExtensionItems
import java.util.concurrent.TimeUnit

// Only the first item's walker status is checked.
fun hasWalkerAcceptedRequest(serviceExtensionItems: List<ServiceExtensionItems>? = null): Boolean {
    // A null or empty list, or a missing serviceEdit or walkerStatus, compares null with
    // "accepted" and gives false; the match is case-sensitive.
    return serviceExtensionItems?.firstOrNull()?.serviceEdit?.walkerStatus == "accepted"
}

fun hasWalkerPendingRequest(serviceExtensionItems: List<ServiceExtensionItems>? = null): Boolean {
    return serviceExtensionItems?.firstOrNull()?.serviceEdit?.walkerStatus == "pending"
}

/**
 * Truncates toward zero; for example, 119999 ms gives 1 minute.
 */
fun millisToMinutes(duration: Long): Long = TimeUnit.MILLISECONDS.toMinutes(duration)
