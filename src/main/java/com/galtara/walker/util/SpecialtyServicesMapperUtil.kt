/*
 * Top-level helpers read the shared SpecialtyServicesData holder to filter, look up and count
 * allowed and offered specialty services and add-ons for display. The two category filters need
 * the matching "clicked" item to be set in that holder first. The add-on name lookups need its
 * allowed add-ons list to be filled. Display name and category lookups turn a custom service id
 * into HTML-decoded text, or fall back to the branded speciality title. The grouping helpers turn
 * filtered allowed items into per-category counts.
 */
package com.galtara.walker.util

import app.util2.fromHtml
import com.galtara.walker.model.specialty.services.AllowedCustomAddOnsItem
import com.galtara.walker.model.specialty.services.AllowedCustomServiceItem
import com.galtara.walker.model.specialty.services.OfferedCustomAddOnsItem
import com.galtara.walker.model.specialty.services.OfferedCustomServiceItem
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesData
import com.galtara.walker.view_model.TaskType
import timber.log.Timber

/**
 * Keeps the allowed add-ons whose category equals the category of the add-on stored as clicked. An
 * empty shared list returns an empty list without reading the clicked item.
 */
fun filterAllowedCustomServiceAddonItemsByCategory(): List<AllowedCustomAddOnsItem> {

    val filteredList = if (SpecialtyServicesData.allowedCustomServiceAddonsItems.isNotEmpty()) {
        SpecialtyServicesData.allowedCustomServiceAddonsItems.filter {
            it.category == SpecialtyServicesData.allowedCustomServiceAddonsItemClicked.category
        }.also {
            Timber.d("filterAllowedAddonItems:${it.joinToString()}")
        }
    } else {
        emptyList()
    }

    return filteredList
}

/**
 * Works like the add-on filter, but over allowed custom services, matched against the category of
 * the clicked service.
 */
fun filterAllowedCustomServiceItemsByCategory(): List<AllowedCustomServiceItem> {
    val filteredList =
        if (SpecialtyServicesData.allowedCustomServiceItems.isNotEmpty()) {
            SpecialtyServicesData.allowedCustomServiceItems.filter {
                it.category == SpecialtyServicesData.allowedCustomServiceItemClicked.category
            }.also {
                Timber.d("filterAllowedListItems:${it.joinToString()}")
            }
        } else {
            emptyList()
        }

    return filteredList
}

/**
 * Turns add-on tags into a comma-separated list of names, so tags [a, b] give "NameA, NameB". Null
 * or empty input gives an empty string. A tag with no matching allowed add-on adds an empty name,
 * so the result can end in ", " with a blank entry.
 */
fun getAddonTagNamesForDisplay(addOnTags: List<String>? = emptyList()): String {
    Timber.d("addonTagNames: $addOnTags")

    return if (addOnTags.isNullOrEmpty()) {
        ""
    } else {
        addOnTags.joinToString(", ") { getOfferedAddOnTagItemName(it) }
            .also {
                    commaJoinedSpecialtyServicesAddonsStr ->
                Timber.d("addonTagNames: $commaJoinedSpecialtyServicesAddonsStr")
            }
    }
}

/**
 * Returns the display category of the custom service matching [customServiceId],
 * or the branded speciality title if no matching custom service is found.
 */
fun getDisplayCategoryForSpecialtyCustomServiceType(
    walkTypeId: Int = TaskType.SPECIALITY_SERVICES.id,
    customServiceId: String?,
    customServiceItems: List<AllowedCustomServiceItem> = SpecialtyServicesData.allowedCustomServiceItems,
): String {
    // A null id skips the lookup. The return inside run leaves the whole function, so the result
    // comes from the first TaskType whose id equals walkTypeId together with an item whose uuid
    // matches. If that item has a null category, the result is an empty string, not the branded
    // title.
    customServiceId?.let { id ->
        TaskType.values().forEach {
            if (it.id == walkTypeId && id.isNotEmpty() && customServiceItems.isNotEmpty()) {
                customServiceItems.find { item ->
                    item.uuid == id
                }?.run {
                    return category?.fromHtml()?.toString().orEmpty()
                }
            }
        }
    }
    /** Only show the speciality type if no custom category is defined. */
    return TaskType.SPECIALITY_SERVICES.brandedDisplay.toString()
}

/**
 * Returns the display name of the custom service matching [customServiceId],
 * or the branded speciality title if no matching custom service is found.
 */
fun getDisplayNameForSpecialtyCustomServiceType(
    walkTypeId: Int = TaskType.SPECIALITY_SERVICES.id,
    customServiceId: String?,
    customServiceItems: List<AllowedCustomServiceItem> = SpecialtyServicesData.allowedCustomServiceItems,
): String {
    // Unlike the category lookup, an empty id is not rejected here; it is simply compared against
    // each item uuid.
    customServiceId?.let { id ->
        TaskType.values().forEach {
            if (it.id == walkTypeId && customServiceItems.isNotEmpty()) {
                customServiceItems.find { item ->
                    item.uuid == id
                }?.run {
                    return name?.fromHtml()?.toString().orEmpty()
                }
            }
        }
    }
    /** Only show the speciality type if no matching custom service is found. */
    return TaskType.SPECIALITY_SERVICES.brandedDisplay.toString()
}

/**
 * Finds an allowed add-on by tag in the shared list. No match, a null name, an empty tag or an
 * empty shared list all give an empty string.
 */
fun getOfferedAddOnTagItemName(addOnTag: String?): String {
    val allowedCustomServiceAddonsItems = SpecialtyServicesData.allowedCustomServiceAddonsItems
    val found = if (allowedCustomServiceAddonsItems.isNotEmpty() && !addOnTag.isNullOrEmpty()) {
        allowedCustomServiceAddonsItems.find {
            it.tag == addOnTag
        }?.name ?: ""
    } else {
        ""
    }

    return found
}

/**
 * The guard checks the shared offered services list, not offeredItems. So an empty shared list
 * returns null whatever list is passed in. Items are matched on their allowed custom service id.
 */
fun getOfferedCustomService(customServiceId: String?, offeredItems: List<OfferedCustomServiceItem>): OfferedCustomServiceItem? {
    return if (SpecialtyServicesData.offeredCustomServiceItems.isNotEmpty() && !customServiceId.isNullOrEmpty()) {
        offeredItems.find {
            it.allowedCustomService == customServiceId
        }
    } else {
        null
    }
}

/**
 * Same guard and lookup for add-ons: the shared offered add-ons list gates the search, and items
 * are matched on their allowed add-on id.
 */
fun getOfferedCustomServiceAddonItem(customServiceAddonId: String?, offeredItems: List<OfferedCustomAddOnsItem>): OfferedCustomAddOnsItem? {
    return if (SpecialtyServicesData.offeredCustomServiceAddonsItems.isNotEmpty() && !customServiceAddonId.isNullOrEmpty()) {
        offeredItems.find {
            it.allowedCustomAddon == customServiceAddonId
        }
    } else {
        null
    }
}

/**
 * Counts items per category, so categories [walk, walk, groom] give {walk=2, groom=1}. Items with
 * a null category are counted under a null key.
 */
fun groupAndCountOfferedCustomServices(filteredCustomServiceAllowedItemsByOfferedItems: List<AllowedCustomServiceItem>) =
    filteredCustomServiceAllowedItemsByOfferedItems.groupingBy {
        it?.category
    }.eachCount()

/**
 * Gives the same per-category count for allowed add-ons, with null categories counted under a null
 * key.
 */
fun groupAndCountOfferedCustomServicesAddons(filteredCustomServiceAllowedAddonsItems: List<AllowedCustomAddOnsItem>) =
    filteredCustomServiceAllowedAddonsItems.groupingBy {
        it?.category
    }.eachCount()
