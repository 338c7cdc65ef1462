/*
 * Mutable pair of an id and a walker status; both vars default to null and can be set after
 * construction.
 */
package com.galtara.walker.model.serviceextension

data class ServiceExtensionUpdateRequest (
        var id:String? = null,
        var walkerStatus:String? = null
)
