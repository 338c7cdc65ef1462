/*
 * Gson model of a custom-locations reply: a success flag and a list of Locations entries.
 */
package com.galtara.walker.model.viewmodel.feedModel.customLocations;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomLocationsResponse {

  @SerializedName("success")
  public Boolean success;

  @SerializedName("locations")
  public List<Locations> locations;
}
