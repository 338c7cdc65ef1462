/*
 * A hasShown flag, false by default, tied to an optional serviceId string.
 */
package com.galtara.walker.model

data class ServiceExtensionDisplayedForService(
        val hasShown: Boolean = false,
        val serviceId: String? = null
)
