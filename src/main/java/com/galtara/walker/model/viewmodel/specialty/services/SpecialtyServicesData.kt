/*
 * Holds shared, mutable state for the specialty-services screens in a Kotlin object, so every
 * reader and writer sees the same instance for the life of the process. It keeps the allowed and
 * offered service and add-on lists, the last clicked service and add-on, and flags for deeplink
 * launch and change tracking.
 */
package com.galtara.walker.model.viewmodel.specialty.services

import com.galtara.walker.model.specialty.services.AllowedCustomAddOnsItem
import com.galtara.walker.model.specialty.services.AllowedCustomServiceItem
import com.galtara.walker.model.specialty.services.OfferedCustomAddOnsItem
import com.galtara.walker.model.specialty.services.OfferedCustomServiceItem
import com.galtara.walker.view_model.TaskType

object SpecialtyServicesData {
    var isDeeplinkLaunch = false
    var allowedCustomServiceItems: MutableList<AllowedCustomServiceItem> = arrayListOf()
    var offeredCustomServiceItems: MutableList<OfferedCustomServiceItem> = arrayListOf()
    var allowedCustomServiceAddonsItems: MutableList<AllowedCustomAddOnsItem> = arrayListOf()
    var offeredCustomServiceAddonsItems: MutableList<OfferedCustomAddOnsItem> = arrayListOf()
    /**
     * Nullable, so it has three states: true, false, and null.
     */
    var isServiceAddedOrRemoved: Boolean? = false
    var allowedCustomServiceItemClicked = AllowedCustomServiceItem()
    var allowedCustomServiceAddonsItemClicked = AllowedCustomAddOnsItem()
    var customServiceName=TaskType.SPECIALITY_SERVICES.brandedDisplay.toString()

    /**
     * Returns this same singleton, so callers can take it as a value.
     */
    fun instance(): SpecialtyServicesData = this
}
