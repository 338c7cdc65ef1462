/*
 * Holds one titled group of pricing components, read by Gson through the SerializedName keys.
 */
package com.galtara.walker.model.dynamicpricing

import com.google.gson.annotations.SerializedName

/**
 * Only expanded is mutable and has no annotation, so Gson matches it by its own name.
 */
data class ComponentGroupsItem(
  @SerializedName("main_component") val mainComponent: MainComponent? = null,
  @SerializedName("walk_type_id") val walkTypeId: Int? = null,
  @SerializedName("sub_components") val subComponents: List<SubComponentsItem?>? = null,
  @SerializedName("title") val title: String? = null,
  var expanded: Boolean? = false
)
