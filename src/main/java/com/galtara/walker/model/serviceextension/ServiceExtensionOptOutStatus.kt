/*
 * Plain wrapper for a single opt-out flag, with no Gson annotations or @Keep.
 */
package com.galtara.walker.model.serviceextension

data class ServiceExtensionOptOutStatus (
        val value: Boolean
)
